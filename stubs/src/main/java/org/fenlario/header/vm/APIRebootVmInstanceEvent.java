// Stand-in for the host platform: the answer to rebooting a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APIRebootVmInstanceEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APIRebootVmInstanceEvent() {
    }

    public APIRebootVmInstanceEvent(String apiId, VmInstanceInventory inventory) {
        super(apiId);
        this.inventory = inventory;
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }
}
