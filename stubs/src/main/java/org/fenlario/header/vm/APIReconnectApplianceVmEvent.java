// Stand-in for the host platform: the answer to reconnecting an appliance VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APIReconnectApplianceVmEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APIReconnectApplianceVmEvent() {
    }

    public APIReconnectApplianceVmEvent(String apiId, VmInstanceInventory inventory) {
        super(apiId);
        this.inventory = inventory;
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }
}
