/*
 * Reply handler for the loop of L2VirtualSwitchNetwork$9. One instance is built per port group,
 * holding that group's uuid and the AttachContext shared with the chain.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIAttachL2NetworkToHostMsg;

/**
 * Reply handler for attaching one vlan port group to the host. A failure stops the remaining
 * attaches; a success is recorded in the attach context.
 */
class L2VirtualSwitchNetwork$9$1 extends CloudBusCallBack {
  final L2VirtualSwitchNetwork$9 flow;
  private final APIAttachL2NetworkToHostMsg msg;
  private final WhileCompletion wcomp;
  private final L2VirtualSwitchNetwork.AttachContext ctx;
  private final String uuid;

  L2VirtualSwitchNetwork$9$1(L2VirtualSwitchNetwork$9 flow, AsyncBackup backup, AsyncBackup[] backups, APIAttachL2NetworkToHostMsg msg, WhileCompletion wcomp, L2VirtualSwitchNetwork.AttachContext ctx, String uuid) {
    super(backup, backups);
    this.flow = flow;
    this.msg = msg;
    this.wcomp = wcomp;
    this.ctx = ctx;
    this.uuid = uuid;
  }

  public void run(MessageReply reply) {
    if (!reply.isSuccess()) {
      L2VirtualSwitchNetwork.logger.warn(String.format("attach port group[uuid:%s] to host[uuid:%s] failed:%s",
              uuid, msg.getHostUuid(), reply.getError().toString()));
      // addError comes before allDone, so the error is already in the list the loop finishes with.
      wcomp.addError(reply.getError());
      wcomp.allDone();
      return;
    }
    // Only successful attaches are recorded, so the list holds exactly the groups that went
    // through.
    ctx.attachedPortGroupUuids.add(uuid);
    wcomp.done();
  }
}
