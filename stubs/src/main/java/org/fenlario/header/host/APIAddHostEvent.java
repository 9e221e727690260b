// Stand-in for the host platform: the answer to adding a host.
package org.fenlario.header.host;

import org.fenlario.header.message.APIEvent;

public class APIAddHostEvent extends APIEvent {
    private HostInventory inventory;
    public APIAddHostEvent() {
    }

    public APIAddHostEvent(String apiId) {
        super(apiId);
    }

    public HostInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostInventory inventory) {
        this.inventory = inventory;
    }
}
