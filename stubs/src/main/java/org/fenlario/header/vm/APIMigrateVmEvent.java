// Stand-in for the host platform: the answer to migrating a VM.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIEvent;

public class APIMigrateVmEvent extends APIEvent {
    private VmInstanceInventory inventory;

    public APIMigrateVmEvent() {
    }

    public APIMigrateVmEvent(String apiId, VmInstanceInventory inventory) {
        super(apiId);
        this.inventory = inventory;
    }

    public VmInstanceInventory getInventory() {
        return inventory;
    }
}
