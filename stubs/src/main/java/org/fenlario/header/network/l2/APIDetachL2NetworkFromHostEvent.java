// Stand-in for the host platform: the answer to detaching an L2 network from a host.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.APIEvent;

public class APIDetachL2NetworkFromHostEvent extends APIEvent {
    private L2NetworkInventory inventory;
    public APIDetachL2NetworkFromHostEvent() {
    }

    public APIDetachL2NetworkFromHostEvent(String apiId) {
        super(apiId);
    }

    public L2NetworkInventory getInventory() {
        return inventory;
    }

    public void setInventory(L2NetworkInventory inventory) {
        this.inventory = inventory;
    }
}
