/*
 * Completes the attach step of AttachVirtualSwitchFlow from the bus reply. A successful reply
 * moves the workflow to its next flow. A failed reply is logged with the network and cluster UUIDs
 * and the error, and the workflow is failed with the reply's error unchanged.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;

class AttachVirtualSwitchCallBack extends CloudBusCallBack {
    final AttachVirtualSwitchFlow flow;
    private final APIAttachL2NetworkToClusterMsg msg;
    private final FlowTrigger trigger;

    AttachVirtualSwitchCallBack(AttachVirtualSwitchFlow flow, AsyncBackup backup, AsyncBackup[] backups, APIAttachL2NetworkToClusterMsg msg, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.msg = msg;
        this.trigger = trigger;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            L2VirtualSwitchNetwork.logger.warn(String.format("attach virtual switch[uuid:%s] to cluster[uuid:%s] failed:%s",
                    msg.getL2NetworkUuid(), msg.getClusterUuid(), reply.getError().toString()));
            trigger.fail(reply.getError());
        } else {
            trigger.next();
        }
    }
}
