// Stand-in for the host platform: what a KVM host connect passes to its extensions.
package org.fenlario.kvm;

import org.fenlario.header.host.HostInventory;

public class KVMHostConnectedContext {
    private HostInventory inventory;

    public HostInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostInventory inventory) {
        this.inventory = inventory;
    }
}
