// Stand-in for the host platform: the answer to starting a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APIStartVmInstanceEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APIStartVmInstanceEvent() {
    }

    public APIStartVmInstanceEvent(String apiId, VmInstanceInventory inventory) {
        super(apiId);
        this.inventory = inventory;
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }
}
