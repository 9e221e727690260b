// Stand-in for the host platform: told when an L3 network's settings change.
package org.fenlario.header.network.l3;

public interface L3NetworkUpdateExtensionPoint {
    void updateL3NetworkMtu(L3NetworkInventory inv);
}
