// Stand-in for the host platform: the answer to an instance offering creation.
package org.fenlario.header.configuration;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateInstanceOfferingEvent extends APIEvent {
    private InstanceOfferingInventory inventory;

    public APICreateInstanceOfferingEvent() {
        super(null);
    }

    public APICreateInstanceOfferingEvent(String apiId) {
        super(apiId);
    }

    public InstanceOfferingInventory getInventory() {
        return inventory;
    }

    public void setInventory(InstanceOfferingInventory inventory) {
        this.inventory = inventory;
    }
}
