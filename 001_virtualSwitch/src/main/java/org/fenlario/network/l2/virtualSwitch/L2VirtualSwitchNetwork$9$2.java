/*
 * Completion handed to the While loop in the port-group attach flow. When the loop calls done with
 * its ErrorCodeList, the flow's trigger either fails or moves on. The constructor passes the
 * backups to WhileDoneCompletion and then runs HasThreadContextAspect's after advice on the new
 * instance.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class L2VirtualSwitchNetwork$9$2 extends WhileDoneCompletion {
  final L2VirtualSwitchNetwork$9 flow;
  /**
   * Trigger of the enclosing flow's run call, kept so the loop's result can end that flow step.
   */
  private final FlowTrigger trigger;

  L2VirtualSwitchNetwork$9$2(L2VirtualSwitchNetwork$9 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void done(ErrorCodeList errorCodeList) {
    // the body runs in done_aroundBody0, wrapped by AsyncBackupAspect
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new L2VirtualSwitchNetwork$9$2$AjcClosure1(new Object[]{this, errorCodeList}));
  }

  static final void done_aroundBody0(L2VirtualSwitchNetwork$9$2 completion, ErrorCodeList errorCodeList) {
    // A single failed port group is enough to fail the whole step, with Platform.multiErr folding
    // every collected error into one.
    if (errorCodeList.hasError()) {
      completion.trigger.fail(Platform.multiErr(errorCodeList));
    } else {
      completion.trigger.next();
    }
  }
}
