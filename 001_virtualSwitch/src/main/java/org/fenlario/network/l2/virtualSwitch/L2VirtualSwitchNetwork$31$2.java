/*
 * Handles the reply to the BondingDeletionMsg sent when the create-uplink-bonding step of
 * L2VirtualSwitchNetwork$31 is rolled back. The constructor registers the callback with
 * HasThreadContextAspect. run passes through SetThreadContextAspect and then AsyncBackupAspect,
 * which receives a closure holding this handler and the reply.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

/**
 * Reply handler for deleting the bonding created by the failed chain; a failure is only logged and
 * the rollback goes on.
 */
class L2VirtualSwitchNetwork$31$2
  extends CloudBusCallBack
{
  final L2VirtualSwitchNetwork$31 outer;
  private final FlowRollback trigger;

  L2VirtualSwitchNetwork$31$2(L2VirtualSwitchNetwork$31 outer, AsyncBackup backup, AsyncBackup[] backups, FlowRollback trigger)
  {
    super(backup, backups);this.outer = outer;this.trigger = trigger; HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void run(MessageReply reply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new L2VirtualSwitchNetwork$31$2$AjcClosure1(new Object[] { this, reply }));
  }

  static final void run_aroundBody0(L2VirtualSwitchNetwork$31$2 ajc$this, MessageReply reply)
  {
    if (!reply.isSuccess()) {
      // The bonding uuid is read from ctx.createdBondingInv, which the rollback checked for null
      // before sending the deletion.
      L2VirtualSwitchNetwork.logger.warn(String.format("delete bonding[uuid:%s] on host[uuid:%s] failed:%s", ajc$this.outer.ctx.createdBondingInv.getUuid(),
              ajc$this.outer.msg.getHostUuid(), reply.getError().toString()));
    }
    // rollback is called on both outcomes, so the earlier steps of the chain are still rolled
    // back.
    ajc$this.trigger.rollback();
  }
}
