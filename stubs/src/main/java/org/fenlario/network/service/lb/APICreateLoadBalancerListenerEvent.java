// Stand-in for the host platform: the answer to creating a load balancer listener.
package org.fenlario.network.service.lb;

import org.fenlario.header.message.APIEvent;

public class APICreateLoadBalancerListenerEvent extends APIEvent {
    private LoadBalancerListenerInventory inventory;

    public APICreateLoadBalancerListenerEvent() {
    }

    public APICreateLoadBalancerListenerEvent(String apiId) {
        super(apiId);
    }

    public LoadBalancerListenerInventory getInventory() {
        return inventory;
    }

    public void setInventory(LoadBalancerListenerInventory inventory) {
        this.inventory = inventory;
    }
}
