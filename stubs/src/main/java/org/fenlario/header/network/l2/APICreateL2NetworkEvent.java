// Stand-in for the host platform: the answer to creating an L2 network.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.APIEvent;

public class APICreateL2NetworkEvent extends APIEvent {
    private L2NetworkInventory inventory;
    public APICreateL2NetworkEvent() {
    }

    public APICreateL2NetworkEvent(String apiId) {
        super(apiId);
    }

    public L2NetworkInventory getInventory() {
        return inventory;
    }

    public void setInventory(L2NetworkInventory inventory) {
        this.inventory = inventory;
    }
}
