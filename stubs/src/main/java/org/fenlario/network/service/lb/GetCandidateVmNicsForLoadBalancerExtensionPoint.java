// Stand-in for the host platform: narrows the nics a load balancer could serve.
package org.fenlario.network.service.lb;

import java.util.List;

import org.fenlario.header.vm.VmNicInventory;

public interface GetCandidateVmNicsForLoadBalancerExtensionPoint {
    List<VmNicInventory> getCandidateVmNicsForLoadBalancerInVirtualRouter(APIGetCandidateVmNicsForLoadBalancerMsg msg, List<VmNicInventory> candidates);
}
