/*
 * Handles the reply to the request that attaches the no-vlan port group during the attach flow of
 * L2VirtualSwitchNetwork$3. run passes the reply through SetThreadContextAspect and an
 * around-advice closure to run_aroundBody0. On failure that method logs the error and fails the
 * flow. On success it records the port group uuid in the shared AttachContext and moves the flow
 * on, and the flow's rollback later detaches the uuids recorded there.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;

class L2VirtualSwitchNetwork$3$1
  extends CloudBusCallBack
{
  final L2VirtualSwitchNetwork$3 outer;
  private final APIAttachL2NetworkToClusterMsg msg;
  private final FlowTrigger trigger;
  private final L2VirtualSwitchNetwork.AttachContext ctx;
  private final String uuid;
  
  L2VirtualSwitchNetwork$3$1(L2VirtualSwitchNetwork$3 outer, AsyncBackup backup, AsyncBackup[] backups, APIAttachL2NetworkToClusterMsg msg, FlowTrigger trigger, L2VirtualSwitchNetwork.AttachContext ctx, String uuid)
  {
    // The after-advice call comes after every field is assigned, so the advice sees a fully built
    // callback.
    super(backup, backups);this.outer = outer;this.msg = msg;this.trigger = trigger;this.ctx = ctx;this.uuid = uuid; HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    // woven: restore the thread context, then run the body inside the async backup aspect
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new L2VirtualSwitchNetwork$3$1$AjcClosure1(new Object[] { this, reply }));
  }
  
  static final void run_aroundBody0(L2VirtualSwitchNetwork$3$1 ajc$this, MessageReply reply)
  {
    if (!reply.isSuccess())
    {
      L2VirtualSwitchNetwork.logger.warn(String.format("attach port group[uuid:%s] to cluster[uuid:%s] failed:%s", new Object[] { ajc$this
        .uuid, ajc$this.msg.getClusterUuid(), reply
        .getError().toString() }));
      

      ajc$this.trigger.fail(reply.getError());
      // Returning here keeps a port group whose attach failed out of the attached list, so
      // rollback never tries to detach it.
      return;
    }
    
    // The uuid is added before next(), so it is already recorded if a later step fails and this
    // flow's rollback runs.
    ajc$this.ctx.attachedPortGroupUuids.add(ajc$this.uuid);
    ajc$this.trigger.next();
  }
}
