/*
 * Returns the outcome of creating an SLB instance as an event that holds one
 * SlbVmInstanceInventory, and the class annotation points the REST response at that field.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateSlbInstanceEvent extends APIEvent {
    private SlbVmInstanceInventory inventory;

    public APICreateSlbInstanceEvent () {
        super(null);
    }

    public APICreateSlbInstanceEvent(String apiId) {
        super(apiId);
    }

    public SlbVmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(SlbVmInstanceInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample event whose inventory is a fresh SlbVmInstanceInventory with no fields set
     * here.
     */
    public static APICreateSlbInstanceEvent __example__() {
        APICreateSlbInstanceEvent event = new APICreateSlbInstanceEvent();
        SlbVmInstanceInventory slbInstance = new SlbVmInstanceInventory();
        event.setInventory(slbInstance);
        return event;
    }
}
