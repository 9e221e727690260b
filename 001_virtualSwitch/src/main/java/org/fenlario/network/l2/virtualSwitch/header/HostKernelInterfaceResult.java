package org.fenlario.network.l2.virtualSwitch.header;

import java.io.Serializable;

import org.fenlario.header.errorcode.ErrorCode;

/**
 * Outcome of one create in a batch: the inventory, or the error of that host.
 */
public class HostKernelInterfaceResult implements Serializable {
    private HostKernelInterfaceInventory inventory;
    private ErrorCode error;

    public HostKernelInterfaceInventory getInventory() {
        return inventory;
    }

    public void setInventory(HostKernelInterfaceInventory inventory) {
        this.inventory = inventory;
    }

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
    }
}
