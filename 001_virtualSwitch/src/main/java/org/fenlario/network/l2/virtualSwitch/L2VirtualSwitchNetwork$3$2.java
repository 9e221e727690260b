/*
 * Handles the reply to one detach request issued while L2VirtualSwitchNetwork$3 rolls back its
 * no-vlan port group attach. run passes the reply through SetThreadContextAspect and an
 * around-advice closure to run_aroundBody0. That method logs a warning if the detach failed, then
 * signals completion of this item of the While loop whether or not it succeeded.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;

class L2VirtualSwitchNetwork$3$2
  extends CloudBusCallBack
{
  final L2VirtualSwitchNetwork$3 outer;
  private final String uuid;
  private final APIAttachL2NetworkToClusterMsg msg;
  /**
   * Per-item completion of the While loop over attached uuids; its done() call marks this uuid as
   * handled.
   */
  private final WhileCompletion wcomp;
  
  L2VirtualSwitchNetwork$3$2(L2VirtualSwitchNetwork$3 outer, AsyncBackup backup, AsyncBackup[] backups, String uuid, APIAttachL2NetworkToClusterMsg msg, WhileCompletion wcomp)
  {
    super(backup, backups);this.outer = outer;this.uuid = uuid;this.msg = msg;this.wcomp = wcomp; HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    // woven: restore the thread context, then run the body inside the async backup aspect
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new L2VirtualSwitchNetwork$3$2$AjcClosure1(new Object[] { this, reply }));
  }
  
  static final void run_aroundBody0(L2VirtualSwitchNetwork$3$2 ajc$this, MessageReply reply)
  {
    // A failed detach is only logged; wcomp.done() below still runs, so the loop goes on to the
    // remaining uuids and the rollback is not halted.
    if (!reply.isSuccess()) {
      L2VirtualSwitchNetwork.logger.warn(String.format("detach port group[uuid:%s] from cluster[uuid:%s] failed:%s", new Object[] { ajc$this.uuid, ajc$this.msg
        .getClusterUuid(), reply.getError()
        .toString() }));
    }
    ajc$this.wcomp.done();
  }
}
