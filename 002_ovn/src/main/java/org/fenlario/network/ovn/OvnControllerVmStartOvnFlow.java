package org.fenlario.network.ovn;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.sdnController.header.SdnControllerVO_;

/**
 * Runs after an ovn controller VM is created, started or rebooted: the ovn controllers served from
 * the VM's addresses are pinged at once, so their status follows the VM without waiting for the next
 * round of the ping tracker. The VM operation never fails here.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class OvnControllerVmStartOvnFlow extends NoRollbackFlow {
    String __name__ = "start-ovn-controller";

    @Autowired
    OvnControllerPingTracker pingTracker;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VmInstanceSpec spec = (VmInstanceSpec) data.get(VmInstanceConstant.Params.VmInstanceSpec.toString());
        List<String> ips = spec.getVmInventory().getVmNics().stream().map(VmNicInventory::getIp).collect(Collectors.toList());
        if (!ips.isEmpty()) {
            List<String> controllerUuids = Q.New(SdnControllerVO.class).eq(SdnControllerVO_.vendorType, "Ovn")
                    .in(SdnControllerVO_.ip, ips).select(SdnControllerVO_.uuid).listValues();
            controllerUuids.forEach(pingTracker::ping);
        }
        trigger.next();
    }
}
