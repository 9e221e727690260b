/*
 * Finishes the rollback step of AttachVirtualSwitchFlow once the detach reply arrives. A failed
 * detach is only logged with the network and cluster UUIDs and its error, and is not passed back
 * to the workflow.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;

class DetachVirtualSwitchCallBack extends CloudBusCallBack {
    final AttachVirtualSwitchFlow flow;
    private final APIAttachL2NetworkToClusterMsg msg;
    private final FlowRollback trigger;

    DetachVirtualSwitchCallBack(AttachVirtualSwitchFlow flow, AsyncBackup backup, AsyncBackup[] backups, APIAttachL2NetworkToClusterMsg msg, FlowRollback trigger) {
        super(backup, backups);
        this.flow = flow;
        this.msg = msg;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            L2VirtualSwitchNetwork.logger.warn(String.format("detach virtual switch[uuid:%s] for cluster[uuid:%s] failed:%s",
                    msg.getL2NetworkUuid(), msg.getClusterUuid(), reply.getError().toString()));
        }
        // This is reached on both branches, so rollback of the remaining flows always proceeds,
        // even after a failed detach.
        trigger.rollback();
    }
}
