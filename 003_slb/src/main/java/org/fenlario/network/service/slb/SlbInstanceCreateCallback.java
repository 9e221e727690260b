/*
 * Turns the outcome of SLB instance creation into an APICreateSlbInstanceEvent published on the
 * bus. Success carries the inventory; failure carries the error code with success set to false.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbInstanceCreateCallback extends ReturnValueCompletion<SlbVmInstanceInventory> {
    final SlbManagerImpl manager;
    private final APICreateSlbInstanceEvent event;

    SlbInstanceCreateCallback(SlbManagerImpl manager, APICreateSlbInstanceMsg msg, APICreateSlbInstanceEvent event) {
        super(msg);
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void success(SlbVmInstanceInventory inventory) {
        event.setInventory(inventory);
        manager.bus.publish(event);
    }

    @Override
    public void fail(ErrorCode errorCode) {
        event.setError(errorCode);
        event.setSuccess(false);
        manager.bus.publish(event);
    }
}
