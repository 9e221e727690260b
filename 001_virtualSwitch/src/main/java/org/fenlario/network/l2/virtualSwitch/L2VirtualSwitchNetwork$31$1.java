/*
 * Handles the reply to a bonding-creation request in a flow step. run passes the reply through
 * SetThreadContextAspect and an around-advice closure to run_aroundBody0. On success that method
 * stores the new bonding's inventory in the shared context and continues the flow; otherwise it
 * fails the flow with the reply's error.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.bonding.CreateBondingReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class L2VirtualSwitchNetwork$31$1
  extends CloudBusCallBack
{
  final L2VirtualSwitchNetwork$31 outer;
  private final L2VirtualSwitchNetwork$2Context ctx;
  private final FlowTrigger trigger;
  
  L2VirtualSwitchNetwork$31$1(L2VirtualSwitchNetwork$31 outer, AsyncBackup backup, AsyncBackup[] backups, L2VirtualSwitchNetwork$2Context ctx, FlowTrigger trigger)
  {
    super(backup, backups);this.outer = outer;this.ctx = ctx;this.trigger = trigger; HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    // woven: restore the thread context, then run the body inside the async backup aspect
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new L2VirtualSwitchNetwork$31$1$AjcClosure1(new Object[] { this, reply }));
  }
  
  static final void run_aroundBody0(L2VirtualSwitchNetwork$31$1 ajc$this, MessageReply reply)
  {
    if (reply.isSuccess())
    {
      // The reply is read as a CreateBondingReply here, and its inventory is stored before next()
      // so that later steps can read ctx.createdBondingInv.
      CreateBondingReply r = reply.castReply();
      ajc$this.ctx.createdBondingInv = r.getInventory();
      ajc$this.trigger.next();
    }
    else
    {
      ajc$this.trigger.fail(reply.getError());
    }
  }
}
