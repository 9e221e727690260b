/*
 * Attaches the cluster's default virtual switch to a newly added host, together with those of its
 * port groups that are attached to the host's cluster, reading the switch from the shared
 * outer.ctx. The switch uuid goes first in the list, followed by the port groups found through
 * their cluster refs. Each network gets its own AttachL2NetworkToHostMsg, sent through While.each.
 * Errors are gathered, not stopped on, and at the end any error sets attachFailed while the chain
 * still moves on.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.AttachL2NetworkToHostMsg;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO_;

/**
 * Attaches the default switch and its port groups of the cluster to the new host. A failure does
 * not fail the chain: it is marked in ctx.attachFailed for the last step to clean up.
 */
class DefaultAttachL2NetworkToHostFlow extends NoRollbackFlow {
    String __name__ = "attach-default-virtual-switch-to-host";
    final CreateHostKernelInterfaceFlow outer;
    private final HostInventory host;

    DefaultAttachL2NetworkToHostFlow(CreateHostKernelInterfaceFlow outer, HostInventory host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public boolean skip(Map data) {
        // The step is skipped when the lookup step found no default switch for the cluster.
        return outer.ctx.vSwitch == null;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<String> pgUuids = Q.New(L2PortGroupNetworkVO.class).select(ResourceVO_.uuid)
                .eq(L2PortGroupNetworkVO_.vSwitchUuid, outer.ctx.vSwitch.getUuid()).listValues();
        List<String> l2Uuids = new ArrayList<>();
        l2Uuids.add(outer.ctx.vSwitch.getUuid());
        // Only port groups with a ref to the host's cluster are attached. A port group of the
        // switch that is attached to some other cluster is left out.
        l2Uuids.addAll(Q.New(L2NetworkClusterRefVO.class).select(L2NetworkClusterRefVO_.l2NetworkUuid)
                .in(L2NetworkClusterRefVO_.l2NetworkUuid, pgUuids)
                .eq(L2NetworkClusterRefVO_.clusterUuid, host.getClusterUuid()).listValues());

        // each sends every attach message. A failed reply only adds its error, and done still
        // counts the item, so every network gets its attach attempt even after an earlier one
        // failed.
        new While<>(l2Uuids).each((l2Uuid, wcomp) -> {
            AttachL2NetworkToHostMsg amsg = new AttachL2NetworkToHostMsg();
            amsg.setL2NetworkUuid(l2Uuid);
            amsg.setHostUuid(host.getUuid());
            outer.manager.bus.makeTargetServiceIdByResourceUuid(amsg, "network.l2", l2Uuid);
            outer.manager.bus.send(amsg, new CloudBusCallBack(wcomp) {
                @Override
                public void run(MessageReply reply) {
                    if (!reply.isSuccess()) {
                        wcomp.addError(reply.getError());
                    }
                    wcomp.done();
                }
            });
        }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // Only the first cause is logged. Setting attachFailed instead of calling
                // trigger.fail keeps the chain running.
                if (errorCodeList.hasError()) {
                    VirtualSwitchManagerImpl.logger.warn(String.format("failed to attach virtual switch[uuid:%s] to host[uuid:%s]: %s",
                            outer.ctx.vSwitch.getUuid(), host.getUuid(), errorCodeList.getCauses().get(0)));
                    outer.ctx.attachFailed = true;
                }
                trigger.next();
            }
        });
    }
}
