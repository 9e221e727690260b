/*
 * Carries the result of creating an OVN controller VM back to the caller: the event holds one
 * ApplianceVmInventory, set after construction through setInventory, and the static example
 * builder returns an event holding an empty inventory.
 */
package org.fenlario.network.ovn;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateOvnControllerVmEvent extends APIEvent {
    private ApplianceVmInventory inventory;

    /**
     * The no-argument form passes a null API id to APIEvent.
     */
    public APICreateOvnControllerVmEvent(){
        super(null);
    }

    public APICreateOvnControllerVmEvent(String apiId){
        super(apiId);
    }

    public ApplianceVmInventory getInventory() {
        return inventory;
    }

    public void setInventory(ApplianceVmInventory inventory) {
        this.inventory = inventory;
    }

    public static APICreateOvnControllerVmEvent __example__() {
        APICreateOvnControllerVmEvent event = new APICreateOvnControllerVmEvent();
        event.setInventory(new ApplianceVmInventory());
        return event;
    }
}
