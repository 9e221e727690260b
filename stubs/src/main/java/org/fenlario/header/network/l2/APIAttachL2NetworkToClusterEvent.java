// Stand-in for the host platform: the answer to attaching an L2 network to a cluster.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.APIEvent;

public class APIAttachL2NetworkToClusterEvent extends APIEvent {
    private L2NetworkInventory inventory;
    public APIAttachL2NetworkToClusterEvent() {
    }

    public APIAttachL2NetworkToClusterEvent(String apiId) {
        super(apiId);
    }

    public L2NetworkInventory getInventory() {
        return inventory;
    }

    public void setInventory(L2NetworkInventory inventory) {
        this.inventory = inventory;
    }
}
