// Stand-in for the host platform: the answer to creating an L3 network.
package org.fenlario.header.network.l3;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateL3NetworkEvent extends APIEvent {
    private L3NetworkInventory inventory;

    public APICreateL3NetworkEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(L3NetworkInventory inventory) {
        this.inventory = inventory;
    }
}
