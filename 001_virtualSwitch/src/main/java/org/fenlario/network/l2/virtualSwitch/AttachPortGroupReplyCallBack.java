/*
 * Handles the bus reply for one port group's cluster attach inside the While loop. A success
 * records the port group in the shared attach context and completes just this item, while a
 * failure logs and stops the whole loop.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;

class AttachPortGroupReplyCallBack extends CloudBusCallBack {
    /**
     * The attach context is shared across all loop items, so every successful reply adds to the
     * same list.
     */
    private final L2VirtualSwitchNetwork.AttachContext ctx;
    private final String uuid;
    final AttachVlanPortGroupFlow flow;
    private final APIAttachL2NetworkToClusterMsg msg;
    private final WhileCompletion wcomp;

    AttachPortGroupReplyCallBack(AttachVlanPortGroupFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, APIAttachL2NetworkToClusterMsg msg, WhileCompletion wcomp, L2VirtualSwitchNetwork.AttachContext ctx, String uuid) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.msg = msg;
        this.wcomp = wcomp;
        this.ctx = ctx;
        this.uuid = uuid;
    }

    @Override
    public void run(MessageReply reply) {
        // On failure, the error is added to wcomp before allDone is called, so the final
        // completion sees hasError and fails the trigger.
        if (!reply.isSuccess()) {
            // The log names both the port group uuid and the cluster uuid so a failed item can be
            // traced.
            L2VirtualSwitchNetwork.logger.warn(String.format("attach port group[uuid:%s] to cluster[uuid:%s] failed:%s",
                    uuid, msg.getClusterUuid(), reply.getError().toString()));
            wcomp.addError(reply.getError());
            wcomp.allDone();
            return;
        }

        // Only port groups whose attach succeeded are recorded, which lets later code tell which
        // ones are now on the cluster.
        ctx.attachedPortGroupUuids.add(uuid);
        wcomp.done();
    }
}
