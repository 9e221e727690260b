/*
 * API event answering an uplink group update with the inventory of the switch's L2 network.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.network.l2.L2NetworkInventory;

public class APIUpdateVirtualSwitchUplinkGroupEvent extends APIEvent {
    private L2NetworkInventory inventory;

    public APIUpdateVirtualSwitchUplinkGroupEvent() {
    }

    /**
     * The apiId ties the event to the message it answers.
     */
    public APIUpdateVirtualSwitchUplinkGroupEvent(String apiId) {
        super(apiId);
    }

    public L2NetworkInventory getInventory() {
        return inventory;
    }

    public void setInventory(L2NetworkInventory inventory) {
        this.inventory = inventory;
    }
}
