// Stand-in for the host platform: the answer to reconnecting a host.
package org.fenlario.header.host;

import org.fenlario.header.message.APIEvent;

public class APIReconnectHostEvent extends APIEvent {
    private HostInventory inventory;
    public APIReconnectHostEvent() {
    }

    public APIReconnectHostEvent(String apiId) {
        super(apiId);
    }

    public HostInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostInventory inventory) {
        this.inventory = inventory;
    }
}
