// Stand-in for the host platform: the answer to adding backend nics to a server group.
package org.fenlario.network.service.lb;

import org.fenlario.header.message.APIEvent;

public class APIAddBackendServerToServerGroupEvent extends APIEvent {
    private LoadBalancerServerGroupInventory inventory;

    public APIAddBackendServerToServerGroupEvent() {
    }

    public APIAddBackendServerToServerGroupEvent(String apiId) {
        super(apiId);
    }

    public LoadBalancerServerGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(LoadBalancerServerGroupInventory inventory) {
        this.inventory = inventory;
    }
}
