/*
 * For an SLB instance whose group is deployed for HA, a workflow step asks the instance's service
 * to refresh keepalived with the group and its monitor IPs, then refreshes the group peer too when
 * the instance is newly created. The instance uuid comes from the VM spec in the flow data, or
 * from the virtual router inventory when no spec is present. Groups of other deploy types skip
 * straight to the next step. A failed refresh of the instance fails the flow, but a failed peer
 * refresh is only logged.
 */
package org.fenlario.network.service.slb;

import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.network.service.slb.configManager.SlbVmRefreshKeepalivedMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterConstant;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Lets dbf and bus be injected by type into instances created outside the Spring container.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SlbVmSyncKeepalivedFlow implements Flow {
    static final CLogger logger = Utils.getLogger(SlbVmSyncKeepalivedFlow.class);

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        VmInstanceSpec spec = (VmInstanceSpec) data.get(VmInstanceConstant.Params.VmInstanceSpec.toString());
        String slbInstanceUuid = null;
        // The flow data must hold either the VM spec or the VR inventory; with neither, vr is null
        // and getUuid throws.
        if (spec != null) {
            slbInstanceUuid = spec.getVmInventory().getUuid();
        } else {
            VirtualRouterVmInventory vr = (VirtualRouterVmInventory) data.get(VirtualRouterConstant.Param.VR.toString());
            slbInstanceUuid = vr.getUuid();
        }
        // The SLB instance record must already exist, since its group uuid is needed to load the
        // group.
        final SlbVmInstanceInventory slbInstance =
                SlbVmInstanceInventory.valueOf(
                        dbf.findByUuid(slbInstanceUuid, SlbVmInstanceVO.class));
        SlbGroupVO slbGroup = dbf.findByUuid(slbInstance.getSlbGroupUuid(), SlbGroupVO.class);
        // The group's deploy type is stored as a string and compared with the HA enum's name.
        if (!slbGroup.getDeployType().equals(SlbDeployType.HA.toString())) {
            trigger.next();
            return;
        }
        // slbInstanceUuid is assigned in two branches, so a final copy is needed for the callback.
        final String finalSlbInstanceUuid = slbInstanceUuid;
        SlbVmRefreshKeepalivedMsg msg = new SlbVmRefreshKeepalivedMsg();
        msg.setGroup(SlbGroupInventory.valueOf(slbGroup));
        msg.setVmInstanceUuid(slbInstanceUuid);
        // Monitor IP records are reduced to their plain IP strings for the message.
        msg.setMonitorIps(slbGroup.getMonitorIps().stream().map(SlbGroupMonitorIpVO::getMonitorIp).collect(Collectors.toList()));
        // Routes the message to the service instance that owns this VM uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", finalSlbInstanceUuid);
        bus.send(msg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    // a newly created instance also needs its HA peer's keepalived refreshed
                    if (spec != null && spec.getCurrentVmOperation() == VmInstanceConstant.VmOperation.NewCreate) {
                        refreshPeerVmKeepalived(slbGroup, finalSlbInstanceUuid, new NoErrorCompletion(trigger) {
                            @Override
                            public void done() {
                                trigger.next();
                            }
                        });
                    } else {
                        trigger.next();
                    }
                } else {
                    trigger.fail(reply.getError());
                }
            }
        });
    }

    @AsyncSafe
    private void refreshPeerVmKeepalived(SlbGroupVO slbGroup, String slbVmUuid, NoErrorCompletion completion) {
        // A null peer uuid means the group has no other member, so the step completes at once.
        String peerUuid = SlbGroupOperator.GetSlbGroupPeerUuid(slbGroup, slbVmUuid);
        if (peerUuid == null) {
            completion.done();
            return;
        }
        SlbVmRefreshKeepalivedMsg nmsg = new SlbVmRefreshKeepalivedMsg();
        nmsg.setGroup(SlbGroupInventory.valueOf(slbGroup));
        nmsg.setVmInstanceUuid(peerUuid);
        nmsg.setMonitorIps(slbGroup.getMonitorIps().stream().map(SlbGroupMonitorIpVO::getMonitorIp).collect(Collectors.toList()));
        bus.makeTargetServiceIdByResourceUuid(nmsg, "vmInstance", peerUuid);
        bus.send(nmsg, new CloudBusCallBack(nmsg) {
            @Override
            public void run(MessageReply reply) {
                // Peer failures are logged but not passed on, so the flow still continues.
                if (!reply.isSuccess()) {
                    logger.error(String.format("configure slb instance[uuid:%s] keepalived failed:%s",
                            peerUuid,
                            reply.getError().getDetails()));
                }
                completion.done();
            }
        });
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Nothing is undone here; the keepalived refresh is left in place on rollback.
        trigger.rollback();
    }
}
