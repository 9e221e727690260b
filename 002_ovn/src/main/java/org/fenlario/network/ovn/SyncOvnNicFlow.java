/*
 * A host workflow step that pushes OVS ports for existing VM nics on OvnDpdk networks to a KVM
 * host. It moves straight on for non-KVM hosts and for hosts without an SDN controller reference.
 * Otherwise it finds the L3 networks whose L2 network uses the OvnDpdk vSwitch type and is
 * attached to the host's cluster. It then collects this host's nics on those networks from VMs
 * that are not destroyed, and asks the manager's OVS backend to add them as ports. A backend
 * failure is only logged, so once the backend answers, the flow continues either way.
 */
package org.fenlario.network.ovn;

import static org.fenlario.utils.CollectionDSL.list;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.kvm.KVMConstant;
import org.fenlario.sdnController.header.SdnControllerHostRefVO;
import org.fenlario.sdnController.header.SdnControllerHostRefVO_;

class SyncOvnNicFlow extends NoRollbackFlow {
    // name of this flow
    String __name__;
    final OvnControllerManagerImpl manager;
    private final HostInventory host;

    SyncOvnNicFlow(OvnControllerManagerImpl manager, HostInventory host) {
        this.manager = manager;
        this.host = host;
        __name__ = String.format("sync-ovn-nic-to-host-%s", host.getUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        if (!host.getHypervisorType().equals(KVMConstant.KVM_HYPERVISOR_TYPE)) {
            trigger.next();
            return;
        }

        // Only the presence of this reference row matters here; its controller is never read.
        SdnControllerHostRefVO refVO = Q.New(SdnControllerHostRefVO.class)
                .eq(SdnControllerHostRefVO_.hostUuid, host.getUuid())
                .limit(1)
                .find();

        if (refVO == null) {
            trigger.next();
            return;
        }

        // Starts empty so that, when no L3 network matches, addOvsPort is still called with an
        // empty nic list.
        List<VmNicVO> vmNics = new ArrayList<>();
        
        List<String> l3Uuids = SQL.New("select distinct l3.uuid" +
                        " from L3NetworkVO l3, L2NetworkVO l2, L2NetworkClusterRefVO ref" +
                        " where l3.l2NetworkUuid = l2.uuid" +
                        " and l2.uuid = ref.l2NetworkUuid" +
                        " and l2.vSwitchType = :vSwitchType" +
                        " and ref.clusterUuid = :clusterUuid")
                .param("vSwitchType", "OvnDpdk")
                .param("clusterUuid", host.getClusterUuid())
                .list();

        // The nic query is skipped when no L3 uuid matched, which keeps the IN clause from
        // receiving an empty list.
        if (!l3Uuids.isEmpty()) {
            // Nics of VMs in the Destroyed or Destroying state are left out, as are nics of VMs
            // placed on other hosts.
            vmNics = SQL.New("select distinct nic" +
                            " from VmNicVO nic, VmInstanceVO vm" +
                            " where nic.vmInstanceUuid = vm.uuid" +
                            " and vm.state not in (:states)" +
                            " and vm.hostUuid = :hostUuid" +
                            " and nic.l3NetworkUuid in (:l3Uuids)")
                    .param("states", list(VmInstanceState.Destroyed, VmInstanceState.Destroying))
                    .param("hostUuid", host.getUuid())
                    .param("l3Uuids", l3Uuids)
                    .list();
        }

        // The vSwitch type string passed here matches the one used in the L3 query above.
        manager.ovsBackend.addOvsPort(host.getUuid(), "OvnDpdk", true, false, VmNicInventory.valueOf(vmNics), new Completion(trigger) {
            @Override
            public void success() {
                trigger.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // a failed nic sync should not fail the flow
                OvnControllerManagerImpl.logger.warn(String.format("sync ovn nic to host[uuid:%s] failed, %s", host.getUuid(), errorCode.getDetails()));
                trigger.next();
            }
        });
    }
}
