/*
 * Reply to an internal kernel interface create, carrying the resulting inventory.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import org.fenlario.header.message.MessageReply;

public class CreateHostKernelInterfaceReply extends MessageReply {
    private HostKernelInterfaceInventory inventory;

    public HostKernelInterfaceInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostKernelInterfaceInventory inventory) {
        this.inventory = inventory;
    }
}
