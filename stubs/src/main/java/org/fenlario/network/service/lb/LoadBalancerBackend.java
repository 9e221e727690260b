// Stand-in for the host platform: what a load balancer provider does for the load balancer service.
package org.fenlario.network.service.lb;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.network.service.vip.VipVO;

public interface LoadBalancerBackend {
    void addVmNics(LoadBalancerStruct struct, List<VmNicInventory> nics, Completion completion);

    void addVmNic(LoadBalancerStruct struct, VmNicInventory nic, Completion completion);

    void removeVmNic(LoadBalancerStruct struct, VmNicInventory nic, Completion completion);

    void removeVmNics(LoadBalancerStruct struct, List<VmNicInventory> nics, Completion completion);

    void addListener(LoadBalancerStruct struct, LoadBalancerListenerInventory listener, Completion completion);

    void removeListener(LoadBalancerStruct struct, LoadBalancerListenerInventory listener, Completion completion);

    void destroyLoadBalancer(LoadBalancerStruct struct, Completion completion);

    void refresh(LoadBalancerStruct struct, Completion completion);

    String getNetworkServiceProviderType();

    List<VmNicVO> getAttachableVmNicsForServerGroup(LoadBalancerVO lbVO, LoadBalancerServerGroupVO groupVO, int ipVersion);

    boolean canDetachVipFromLb(LoadBalancerStruct struct, VipVO vip);

    void detachVipFromLoadBalancer(LoadBalancerStruct struct, VipVO vip, Completion completion);

    void attachVipToLoadBalancer(LoadBalancerStruct struct, VipVO vip, Completion completion);
}
