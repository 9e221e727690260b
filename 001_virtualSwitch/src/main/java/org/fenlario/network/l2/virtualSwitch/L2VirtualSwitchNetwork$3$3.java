/*
 * Completion for the While loop that detaches attached port groups during rollback. done passes
 * through an around-advice closure to done_aroundBody0, which continues the flow's rollback once
 * every item has reported back.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class L2VirtualSwitchNetwork$3$3
  extends WhileDoneCompletion
{
  final L2VirtualSwitchNetwork$3 outer;
  private final FlowRollback trigger;
  
  L2VirtualSwitchNetwork$3$3(L2VirtualSwitchNetwork$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger)
  {
    super(backup, backups);this.outer = outer;this.trigger = trigger; HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void done(ErrorCodeList errorCodeList)
  {
    // woven: run the body inside the async backup aspect
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new L2VirtualSwitchNetwork$3$3$AjcClosure1(new Object[] { this, errorCodeList }));
  }
  
  static final void done_aroundBody0(L2VirtualSwitchNetwork$3$3 ajc$this, ErrorCodeList errorCodeList)
  {
    // The collected error list is ignored, so detach failures never block the rollback chain; each
    // one was already logged by the per-item callback.
    ajc$this.trigger.rollback();
  }
}
