/*
 * Returns the outcome of updating an SLB group as an event that holds the group's
 * SlbGroupInventory. The class annotation points the REST response at that field.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIUpdateSlbGroupEvent extends APIEvent {
    private SlbGroupInventory inventory;

    /**
     * Uses APIEvent's no-argument constructor, while the create and delete events pass null to the
     * String constructor instead.
     */
    public APIUpdateSlbGroupEvent () {
    }

    public APIUpdateSlbGroupEvent(String apiId) {
        super(apiId);
    }

    public SlbGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(SlbGroupInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample event whose group has a name, a description, a backend type and a deploy
     * type set.
     */
    public static APIUpdateSlbGroupEvent __example__() {
        APIUpdateSlbGroupEvent event = new APIUpdateSlbGroupEvent();
        SlbGroupInventory slb = new SlbGroupInventory();
        slb.setName("slb");
        slb.setDescription("slb test");
        slb.setBackendType("vyos");
        slb.setDeployType("direct");
        event.setInventory(slb);
        return event;
    }
}
