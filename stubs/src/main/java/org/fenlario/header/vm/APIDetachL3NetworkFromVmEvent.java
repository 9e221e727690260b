// Stand-in for the host platform: the answer to detaching a nic from its VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APIDetachL3NetworkFromVmEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APIDetachL3NetworkFromVmEvent() {
    }

    public APIDetachL3NetworkFromVmEvent(String apiId, VmInstanceInventory inventory) {
        super(apiId);
        this.inventory = inventory;
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }
}
