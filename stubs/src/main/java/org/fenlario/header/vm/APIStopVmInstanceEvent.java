// Stand-in for the host platform: the answer to stopping a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APIStopVmInstanceEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APIStopVmInstanceEvent() {
    }

    public APIStopVmInstanceEvent(String apiId, VmInstanceInventory inventory) {
        super(apiId);
        this.inventory = inventory;
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }
}
