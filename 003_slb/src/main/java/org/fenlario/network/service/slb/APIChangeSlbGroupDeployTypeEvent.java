/*
 * Carries the result of changing an SLB group's deploy type back to the caller as an API event
 * holding one group inventory, which is the response class named by
 * APIChangeSlbGroupDeployTypeMsg.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIChangeSlbGroupDeployTypeEvent extends APIEvent {
    private SlbGroupInventory inventory;

    public APIChangeSlbGroupDeployTypeEvent() {
    }

    /**
     * The apiId is passed unchanged to the APIEvent constructor.
     */
    public APIChangeSlbGroupDeployTypeEvent(String apiId) {
        super(apiId);
    }

    public SlbGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(SlbGroupInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample event whose inventory is a NoHA group with a vyos backend; the deploy type
     * is stored as the enum's string form, not as the enum.
     */
    public static APIChangeSlbGroupDeployTypeEvent __example__() {
        APIChangeSlbGroupDeployTypeEvent event = new APIChangeSlbGroupDeployTypeEvent();

        SlbGroupInventory slb = new SlbGroupInventory();
        slb.setName("slb");
        slb.setDescription("slb test");
        slb.setBackendType("vyos");
        slb.setDeployType(SlbDeployType.NoHA.toString());
        event.setInventory(slb);

        return event;
    }
}
