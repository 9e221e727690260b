/*
 * A flow step that attaches every VLAN port group of a virtual switch to the same cluster. It
 * queries the port groups and sends one attach message per port group through a While loop, and
 * the reply callbacks fill the shared AttachContext. The loop's done completion then fails or
 * advances the flow trigger.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;
import org.fenlario.header.network.l2.AttachL2NetworkToClusterMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO_;

class AttachVlanPortGroupFlow extends NoRollbackFlow{
    String __name__ = "attach-vlan-port-group-on-virtual-switch";

    final L2VirtualSwitchNetwork network;
    private final APIAttachL2NetworkToClusterMsg msg;
    private final L2VirtualSwitchNetwork.AttachContext ctx;

    AttachVlanPortGroupFlow(L2VirtualSwitchNetwork network, APIAttachL2NetworkToClusterMsg msg, L2VirtualSwitchNetwork.AttachContext ctx) {
        this.network = network;
        this.msg = msg;
        this.ctx = ctx;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Selects the uuids of port groups on this switch whose vlanId is not 0, so port groups
        // with vlanId 0 are left out.
        List<String> portGroupUuids = Q.New(L2PortGroupNetworkVO.class)
                .select(ResourceVO_.uuid)
                .eq(L2PortGroupNetworkVO_.vSwitchUuid, msg.getL2NetworkUuid())
                .notEq(L2PortGroupNetworkVO_.vlanId, 0)
                .listValues();

        // With no port groups the loop is skipped, since the flow still has to advance through
        // trigger.next.
        if (portGroupUuids.isEmpty()) {
            L2VirtualSwitchNetwork.logger.info(String.format("There is no vlan port group on virtual switch[uuid:%s]", msg.getL2NetworkUuid()));
            trigger.next();
            return;
        }

        // Each uuid goes to attachPortGroup together with its WhileCompletion, which the reply
        // callback settles.
        new While<>(portGroupUuids).step((item, wcomp) -> {
            attachPortGroup(msg, ctx, item, wcomp);
        }, 10).run(new org.fenlario.network.l2.virtualSwitch.AttachPortGroupDoneCompletion(this, msg, new AsyncBackup[0], trigger));
    }

    private void attachPortGroup(APIAttachL2NetworkToClusterMsg msg, L2VirtualSwitchNetwork.AttachContext ctx, String uuid, WhileCompletion wcomp) {
        // The cluster uuid, provider type and host params come from the API message, so all port
        // groups attach with the same settings as the switch.
        AttachL2NetworkToClusterMsg amsg = new AttachL2NetworkToClusterMsg();
        amsg.setL2NetworkUuid(uuid);
        amsg.setClusterUuid(msg.getClusterUuid());
        amsg.setL2ProviderType(msg.getL2ProviderType());
        amsg.setHostParams(msg.getHostParams());

        // The message is routed by the port group's uuid to the network.l2 service, so each port
        // group is handled separately.
        network.bus.makeTargetServiceIdByResourceUuid(amsg, "network.l2", amsg.getL2NetworkUuid());

        network.bus.send(amsg, new org.fenlario.network.l2.virtualSwitch.AttachPortGroupReplyCallBack(this, wcomp, new AsyncBackup[0], msg, wcomp, ctx, uuid));
    }
}
