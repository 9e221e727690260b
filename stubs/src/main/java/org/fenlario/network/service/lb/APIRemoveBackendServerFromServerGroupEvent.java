// Stand-in for the host platform: the answer to removing backend nics from a server group.
package org.fenlario.network.service.lb;

import org.fenlario.header.message.APIEvent;

public class APIRemoveBackendServerFromServerGroupEvent extends APIEvent {
    private LoadBalancerServerGroupInventory inventory;

    public APIRemoveBackendServerFromServerGroupEvent() {
    }

    public APIRemoveBackendServerFromServerGroupEvent(String apiId) {
        super(apiId);
    }

    public LoadBalancerServerGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(LoadBalancerServerGroupInventory inventory) {
        this.inventory = inventory;
    }
}
