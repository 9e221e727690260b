// Stand-in for the host platform: narrows the L3 networks a load balancer's VIP can reach.
package org.fenlario.network.service.lb;

import java.util.List;

import org.fenlario.header.network.l3.L3NetworkInventory;

public interface GetPeerL3NetworksForLoadBalancerExtensionPoint {
    List<L3NetworkInventory> getPeerL3NetworksForLoadBalancer(String lbUuid, List<L3NetworkInventory> candidates);
}
