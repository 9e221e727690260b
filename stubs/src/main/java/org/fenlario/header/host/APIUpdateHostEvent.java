// Stand-in for the host platform: the answer to updating a host.
package org.fenlario.header.host;

import org.fenlario.header.message.APIEvent;

public class APIUpdateHostEvent extends APIEvent {
    private HostInventory inventory;
    public APIUpdateHostEvent() {
    }

    public APIUpdateHostEvent(String apiId) {
        super(apiId);
    }

    public HostInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostInventory inventory) {
        this.inventory = inventory;
    }
}
