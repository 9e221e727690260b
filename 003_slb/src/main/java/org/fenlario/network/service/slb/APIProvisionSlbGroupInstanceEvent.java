/*
 * Carries the result of provisioning an SLB group instance back to the caller as an API event
 * holding one group inventory, with the annotation mapping the response body to that inventory
 * field.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIProvisionSlbGroupInstanceEvent extends APIEvent {
    private SlbGroupInventory inventory;

    public APIProvisionSlbGroupInstanceEvent() {
    }

    /**
     * The apiId is passed unchanged to the APIEvent constructor.
     */
    public APIProvisionSlbGroupInstanceEvent(String apiId) {
        super(apiId);
    }

    public SlbGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(SlbGroupInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample event whose inventory is a NoHA group with a vyos backend, matching the
     * other SLB group event samples.
     */
    public static APIProvisionSlbGroupInstanceEvent __example__() {
        APIProvisionSlbGroupInstanceEvent event = new APIProvisionSlbGroupInstanceEvent();

        SlbGroupInventory slb = new SlbGroupInventory();
        slb.setName("slb");
        slb.setDescription("slb test");
        slb.setBackendType("vyos");
        slb.setDeployType(SlbDeployType.NoHA.toString());
        event.setInventory(slb);

        return event;
    }
}
