/*
 * API event answering an update of one kernel interface, carrying that interface's inventory.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import org.fenlario.header.message.APIEvent;

public class APIUpdateHostKernelInterfaceEvent extends APIEvent {
    private HostKernelInterfaceInventory inventory;

    public APIUpdateHostKernelInterfaceEvent() {
    }

    public APIUpdateHostKernelInterfaceEvent(String apiId) {
        // The apiId ties the event to the update message it answers.
        super(apiId);
    }

    public HostKernelInterfaceInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostKernelInterfaceInventory inventory) {
        this.inventory = inventory;
    }
}
