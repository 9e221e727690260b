// Stand-in for the host platform: narrows the L3 networks a VM may get a new nic on.
package org.fenlario.header.vm;

import java.util.List;

import org.fenlario.header.network.l3.L3NetworkInventory;

public interface FilterAttachableL3NetworkExtensionPoint {
    List<L3NetworkInventory> filterAttachableL3Network(VmInstanceInventory vm, List<L3NetworkInventory> l3s);
}
