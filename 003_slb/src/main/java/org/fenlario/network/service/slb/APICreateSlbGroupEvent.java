/*
 * Returns the outcome of a create-SLB-group request as an event that holds one SlbGroupInventory,
 * and the class annotation points the REST response at that field.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateSlbGroupEvent extends APIEvent {
    private SlbGroupInventory inventory;

    public APICreateSlbGroupEvent () {
        super(null);
    }

    public APICreateSlbGroupEvent(String apiId) {
        super(apiId);
    }

    public SlbGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(SlbGroupInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample event whose inventory is a fresh SlbGroupInventory with no fields set here.
     */
    public static APICreateSlbGroupEvent __example__() {
        APICreateSlbGroupEvent event = new APICreateSlbGroupEvent();
        SlbGroupInventory slbInstance = new SlbGroupInventory();
        event.setInventory(slbInstance);
        return event;
    }
}
