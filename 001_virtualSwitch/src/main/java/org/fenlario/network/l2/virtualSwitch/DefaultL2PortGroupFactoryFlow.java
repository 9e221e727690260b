/*
 * Records a Management kernel interface for a new host on the untagged port group of the cluster's
 * default switch. It takes the first port group of the switch with vlan id 0 and stores that
 * group's ref to the host's cluster in outer.ctx.pvo, where later steps and
 * DeleteDefaultKernelInterfaceTask read it. It then sends a CreateHostKernelInterfaceMsg to the
 * virtual switch service. Unlike the attach steps, a failed reply fails the chain.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.L3NetworkVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceTrafficType;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO_;
import org.fenlario.network.l2.virtualSwitch.header.VirtualSwitchConstant;

/**
 * Finds the default (untagged) port group of the switch in the host's cluster and records on it
 * the host's Management interface holding the management IP. The IP is on the host already, so
 * only the database is written.
 */
class DefaultL2PortGroupFactoryFlow extends NoRollbackFlow {
    String __name__ = "create-default-kernel-interface-on-default-port-group";
    final CreateHostKernelInterfaceFlow outer;
    private final HostInventory host;

    DefaultL2PortGroupFactoryFlow(CreateHostKernelInterfaceFlow outer, HostInventory host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public boolean skip(Map data) {
        return outer.ctx.vSwitch == null;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // vlanId 0 marks the untagged group. If the switch has several, only the first one
        // returned is used.
        List<String> pgUuids = Q.New(L2PortGroupNetworkVO.class)
                .select(ResourceVO_.uuid)
                .eq(L2PortGroupNetworkVO_.vSwitchUuid, outer.ctx.vSwitch.getUuid())
                .eq(L2PortGroupNetworkVO_.vlanId, 0)
                .listValues();
        if (!pgUuids.isEmpty()) {
            // pvo stays null when the untagged group has no ref to the host's cluster, and the
            // check below then ends the step.
            outer.ctx.pvo = Q.New(L2NetworkClusterRefVO.class)
                    .eq(L2NetworkClusterRefVO_.l2NetworkUuid, pgUuids.get(0))
                    .eq(L2NetworkClusterRefVO_.clusterUuid, host.getClusterUuid())
                    .find();
        }
        // An existing default kernel interface on that group and host leaves nothing to record, so
        // a rerun creates no second one.
        if (outer.ctx.pvo == null
                || VirtualSwitchUtils.getDefaultKernelInterface(outer.ctx.pvo.getL2NetworkUuid(), host.getUuid()) != null) {
            trigger.next();
            return;
        }

        // With no L3 network on the port group, the message carries neither an L3 uuid nor the
        // management IP. With several, only the first one returned gets the IP.
        List<String> l3Uuids = Q.New(L3NetworkVO.class).select(ResourceVO_.uuid)
                .eq(L3NetworkVO_.l2NetworkUuid, outer.ctx.pvo.getL2NetworkUuid()).listValues();
        CreateHostKernelInterfaceMsg cmsg = new CreateHostKernelInterfaceMsg();
        cmsg.setName("management");
        cmsg.setHostUuid(host.getUuid());
        cmsg.setL2NetworkUuid(outer.ctx.pvo.getL2NetworkUuid());
        if (!l3Uuids.isEmpty()) {
            cmsg.setL3NetworkUuid(l3Uuids.get(0));
            cmsg.setRequiredIp(host.getManagementIp());
        }
        cmsg.setTrafficTypes(Collections.singletonList(HostKernelInterfaceTrafficType.Management.toString()));
        cmsg.setDbOnly(true);
        // The message is routed by the host uuid, so the virtual switch service in charge of this
        // host handles it.
        outer.manager.bus.makeTargetServiceIdByResourceUuid(cmsg, VirtualSwitchConstant.SERVICE_ID, host.getUuid());
        outer.manager.bus.send(cmsg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    trigger.next();
                } else {
                    // The reply's error becomes the chain's failure as it stands.
                    trigger.fail(reply.getError());
                }
            }
        });
    }
}
