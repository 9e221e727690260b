/*
 * API event answering the uplink bonding update with a list of host bonding inventories.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import java.util.List;

import org.fenlario.header.message.APIEvent;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;

public class APIUpdateVirtualSwitchUplinkBondingsEvent extends APIEvent {
    private List<HostNetworkBondingInventory> inventories;

    public APIUpdateVirtualSwitchUplinkBondingsEvent() {
    }

    /**
     * The apiId links the event to the update message.
     */
    public APIUpdateVirtualSwitchUplinkBondingsEvent(String apiId) {
        super(apiId);
    }

    public List<HostNetworkBondingInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<HostNetworkBondingInventory> inventories) {
        this.inventories = inventories;
    }
}
