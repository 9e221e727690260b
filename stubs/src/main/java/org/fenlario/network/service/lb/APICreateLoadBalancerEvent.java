// Stand-in for the host platform: the answer to creating a load balancer.
package org.fenlario.network.service.lb;

import org.fenlario.header.message.APIEvent;

public class APICreateLoadBalancerEvent extends APIEvent {
    private LoadBalancerInventory inventory;

    public APICreateLoadBalancerEvent() {
    }

    public APICreateLoadBalancerEvent(String apiId) {
        super(apiId);
    }

    public LoadBalancerInventory getInventory() {
        return inventory;
    }

    public void setInventory(LoadBalancerInventory inventory) {
        this.inventory = inventory;
    }
}
