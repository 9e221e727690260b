/*
 * A workflow step with no rollback that gives a freshly started or reconnected SLB instance a full
 * config refresh. It reads the VM uuid from the start spec in the flow data, or from the virtual
 * router inventory when there is no spec. It then loads that instance's row and its group's row,
 * packs both into one refresh message, and sends it to the "vmInstance" service for that VM. The
 * flow goes on only if the reply succeeds; otherwise it fails with the reply's error.
 */
package org.fenlario.network.service.slb;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.network.service.slb.configManager.SlbVmRefreshInstanceMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterConstant;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;

/**
 * After an SLB instance starts, it is sent the listeners of every load balancer of its group.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SlbVmRefreshInstanceFlow extends NoRollbackFlow {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // the VM comes in the spec, or as the virtual router on reconnect
        VmInstanceSpec spec = (VmInstanceSpec) data.get(VmInstanceConstant.Params.VmInstanceSpec.toString());
        String slbInstanceUuid = spec != null ? spec.getVmInventory().getUuid()
                : ((VirtualRouterVmInventory) data.get(VirtualRouterConstant.Param.VR.toString())).getUuid();
        SlbVmInstanceVO slbVm = dbf.findByUuid(slbInstanceUuid, SlbVmInstanceVO.class);

        SlbVmRefreshInstanceMsg msg = new SlbVmRefreshInstanceMsg();
        msg.setSlbInstanceVmUuid(slbInstanceUuid);
        msg.setSlbVm(SlbVmInstanceInventory.valueOf(slbVm));
        // The group comes from the instance row's own group uuid, so the message carries the
        // instance and the group it belongs to.
        msg.setGroup(SlbGroupInventory.valueOf(dbf.findByUuid(slbVm.getSlbGroupUuid(), SlbGroupVO.class)));
        // Routing is keyed on the VM uuid, so the message goes to whichever "vmInstance" service
        // handles that VM.
        bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", slbInstanceUuid);
        bus.send(msg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                // The trigger is moved exactly once, either to the next flow or to failure with
                // the reply's error.
                if (reply.isSuccess()) {
                    trigger.next();
                } else {
                    trigger.fail(reply.getError());
                }
            }
        });
    }
}
