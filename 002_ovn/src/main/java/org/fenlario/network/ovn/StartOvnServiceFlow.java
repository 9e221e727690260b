/*
 * A host-connect workflow step that starts the OVS service for OVN on a KVM host. It moves
 * straight to the next step when the host is not KVM or has no SDN controller reference. Otherwise
 * it loads the referenced controller, builds its vSwitch OVS config and hands it to the manager's
 * OVS backend. The backend result then advances or fails the flow. As a NoRollbackFlow, this step
 * does nothing to undo a later failure.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;
import org.fenlario.kvm.KVMConstant;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.sdnController.header.SdnControllerHostRefVO;
import org.fenlario.sdnController.header.SdnControllerHostRefVO_;
import org.fenlario.sdnController.header.SdnControllerVO;

class StartOvnServiceFlow extends NoRollbackFlow {
    // name of this flow
    String __name__;
    final OvnControllerManagerImpl manager;
    private final KVMHostConnectedContext context;

    StartOvnServiceFlow(OvnControllerManagerImpl manager, KVMHostConnectedContext context) {
        this.manager = manager;
        this.context = context;
        // For a host with uuid h1, the flow name is start-ovn-service-on-host-h1.
        __name__ = String.format("start-ovn-service-on-host-%s", context.getInventory().getUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        HostInventory host = context.getInventory();

        if (!host.getHypervisorType().equals(KVMConstant.KVM_HYPERVISOR_TYPE)) {
            trigger.next();
            return;
        }

        // limit(1) fetches a single reference, so a host linked to several controllers gets the
        // config of only one of them.
        SdnControllerHostRefVO refVO = Q.New(SdnControllerHostRefVO.class)
                .eq(SdnControllerHostRefVO_.hostUuid, host.getUuid())
                .limit(1)
                .find();

        if (refVO == null) {
            trigger.next();
            return;
        }

        SdnControllerVO sdnControllerVO = manager.dbf.findByUuid(refVO.getSdnControllerUuid(), SdnControllerVO.class);
        VSwitchOvsConfigStruct struct = new OvnController(sdnControllerVO)
                .getVSwitchOvsConfigStruct(refVO);

        // The flag is cleared on the built struct before it reaches startService.
        struct.setHostStatusCheck(false);

        manager.ovsBackend.startService(host.getUuid(), struct, new Completion(trigger) {
            @Override
            public void success() {
                trigger.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // Unlike the nic sync step, a failed service start fails the whole flow.
                trigger.fail(errorCode);
            }
        });
    }
}
