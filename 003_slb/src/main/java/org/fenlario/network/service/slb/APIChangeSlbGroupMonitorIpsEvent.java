/*
 * Carries the result of changing an SLB group's monitor IPs back to the caller as an API event
 * holding one group inventory, which is the response class named by
 * APIChangeSlbGroupMonitorIpsMsg.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APIChangeSlbGroupMonitorIpsEvent extends APIEvent {
    private SlbGroupInventory inventory;

    public APIChangeSlbGroupMonitorIpsEvent() {
    }

    /**
     * The apiId is passed unchanged to the APIEvent constructor.
     */
    public APIChangeSlbGroupMonitorIpsEvent(String apiId) {
        super(apiId);
    }

    public SlbGroupInventory getInventory() {
        return inventory;
    }

    public void setInventory(SlbGroupInventory inventory) {
        this.inventory = inventory;
    }

    /**
     * Builds a sample event whose inventory is a NoHA group with a vyos backend, the same sample
     * as the deploy-type event.
     */
    public static APIChangeSlbGroupMonitorIpsEvent __example__() {
        APIChangeSlbGroupMonitorIpsEvent event = new APIChangeSlbGroupMonitorIpsEvent();

        SlbGroupInventory slb = new SlbGroupInventory();
        slb.setName("slb");
        slb.setDescription("slb test");
        slb.setBackendType("vyos");
        slb.setDeployType(SlbDeployType.NoHA.toString());
        event.setInventory(slb);

        return event;
    }
}
