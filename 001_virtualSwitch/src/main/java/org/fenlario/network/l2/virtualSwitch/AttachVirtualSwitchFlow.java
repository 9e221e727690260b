/*
 * Forwards a request to attach a virtual-switch L2 network to a cluster as an internal attach
 * message, and undoes it on rollback by sending a detach message for the same network and cluster.
 * Both messages are addressed to the "network.l2" service by the L2 network UUID. The flow
 * advances, fails or finishes rolling back only when the bus reply reaches the matching callback.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;
import org.fenlario.header.network.l2.AttachL2NetworkToClusterMsg;
import org.fenlario.header.network.l2.L2NetworkDetachFromClusterMsg;

class AttachVirtualSwitchFlow implements Flow {
    final L2VirtualSwitchNetwork network;
    private final APIAttachL2NetworkToClusterMsg msg;
    String __name__ = "attach-virtual-switch";

    AttachVirtualSwitchFlow(L2VirtualSwitchNetwork network, APIAttachL2NetworkToClusterMsg msg) {
        this.network = network;
        this.msg = msg;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        AttachL2NetworkToClusterMsg cmsg = new AttachL2NetworkToClusterMsg();
        cmsg.setL2NetworkUuid(msg.getL2NetworkUuid());
        cmsg.setClusterUuid(msg.getClusterUuid());
        cmsg.setL2ProviderType(msg.getL2ProviderType());
        cmsg.setHostParams(msg.getHostParams());
        // The target service id is derived from the L2 network UUID and must be set before the
        // send below.
        network.bus.makeTargetServiceIdByResourceUuid(cmsg, "network.l2", cmsg.getL2NetworkUuid());
        // The callback calls trigger.next on success or trigger.fail on error, so the workflow
        // waits here until the reply arrives.
        network.bus.send(cmsg, new AttachVirtualSwitchCallBack(this, cmsg, new AsyncBackup[] {}, msg, trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        L2NetworkDetachFromClusterMsg cmsg = new L2NetworkDetachFromClusterMsg();
        cmsg.setL2NetworkUuid(msg.getL2NetworkUuid());
        cmsg.setClusterUuid(msg.getClusterUuid());
        network.bus.makeTargetServiceIdByResourceUuid(cmsg, "network.l2", cmsg.getL2NetworkUuid());
        // The detach callback logs a failed reply and still calls trigger.rollback, so a failed
        // detach never stops the earlier flows from unwinding.
        network.bus.send(cmsg, new DetachVirtualSwitchCallBack(this, trigger, new AsyncBackup[] {}, msg, trigger));
    }
}
