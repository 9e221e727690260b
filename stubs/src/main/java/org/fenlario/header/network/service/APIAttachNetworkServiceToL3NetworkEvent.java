// Stand-in for the host platform: the answer to attaching or detaching network services of an L3 network.
package org.fenlario.header.network.service;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIAttachNetworkServiceToL3NetworkEvent extends APIEvent {
    private L3NetworkInventory inventory;

    public APIAttachNetworkServiceToL3NetworkEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(L3NetworkInventory inventory) {
        this.inventory = inventory;
    }
}
