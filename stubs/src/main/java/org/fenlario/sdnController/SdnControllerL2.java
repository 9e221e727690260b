// Stand-in for the host platform: the L2 network and VM nic side of an SDN controller.
package org.fenlario.sdnController;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.l2.vxlan.vxlanNetwork.L2VxlanNetworkInventory;

public interface SdnControllerL2 {
    void preCreateVxlanNetwork(L2VxlanNetworkInventory vxlan, List<String> systemTags, Completion completion);

    void postCreateVxlanNetwork(L2VxlanNetworkInventory vxlan, List<String> systemTags, Completion completion);

    void preAttachL2NetworkToCluster(L2VxlanNetworkInventory vxlan, List<String> systemTags, Completion completion);

    void attachL2NetworkToCluster(L2VxlanNetworkInventory vxlan, List<String> systemTags, Completion completion);

    void postAttachL2NetworkToCluster(L2VxlanNetworkInventory vxlan, List<String> systemTags, Completion completion);

    void detachL2NetworkFromCluster(L2VxlanNetworkInventory vxlan, String clusterUuid, Completion completion);

    void syncL2Network(List<L2NetworkInventory> l2Invs, Completion completion);

    void createL2Network(L2NetworkInventory inv, List<String> systemTags, Completion completion);

    void deleteL2Network(L2NetworkInventory inv, Completion completion);

    List<String> getL2NetworkOfSdnController();

    void addLogicalPorts(List<VmNicInventory> nics, boolean sync, Completion completion);

    void addVmNics(List<VmNicInventory> nics, Completion completion);

    void removeVmNics(List<VmNicInventory> nics, Completion completion);
}
