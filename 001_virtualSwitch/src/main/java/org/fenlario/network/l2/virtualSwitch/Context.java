package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.header.host.HostInventory;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkVO;

/**
 * State of the chain that sets a new host up on the default virtual switch of its cluster: the
 * switch, the cluster ref of its untagged (default) port group, and whether attaching failed.
 */
class Context {
    final VirtualSwitchManagerImpl manager;
    final HostInventory host;
    L2NetworkVO vSwitch;
    L2NetworkClusterRefVO pvo;
    boolean attachFailed;

    Context(VirtualSwitchManagerImpl manager, HostInventory host) {
        this.manager = manager;
        this.host = host;
    }
}
