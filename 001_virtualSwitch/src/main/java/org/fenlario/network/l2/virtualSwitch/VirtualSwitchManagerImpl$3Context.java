package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.network.l3.UsedIpInventory;

/**
 * Holder for a list of used-IP inventories shared between workflow steps. The field is final, so
 * the list starts empty and is changed in place.
 */
class VirtualSwitchManagerImpl$3Context {
    final VirtualSwitchManagerImpl outer;
    final List<UsedIpInventory> ips = new ArrayList<>();

    VirtualSwitchManagerImpl$3Context(VirtualSwitchManagerImpl manager) {
        this.outer = manager;
    }
}
