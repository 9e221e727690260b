// Stand-in for the host platform: the answer to attaching an L3 network to a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APIAttachL3NetworkToVmEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APIAttachL3NetworkToVmEvent() {
    }

    public APIAttachL3NetworkToVmEvent(String apiId, VmInstanceInventory inventory) {
        super(apiId);
        this.inventory = inventory;
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }
}
