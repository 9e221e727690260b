// Stand-in for the host platform: the answer to detaching an L2 network from a cluster.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.APIEvent;

public class APIDetachL2NetworkFromClusterEvent extends APIEvent {
    private L2NetworkInventory inventory;
    public APIDetachL2NetworkFromClusterEvent() {
    }

    public APIDetachL2NetworkFromClusterEvent(String apiId) {
        super(apiId);
    }

    public L2NetworkInventory getInventory() {
        return inventory;
    }

    public void setInventory(L2NetworkInventory inventory) {
        this.inventory = inventory;
    }
}
