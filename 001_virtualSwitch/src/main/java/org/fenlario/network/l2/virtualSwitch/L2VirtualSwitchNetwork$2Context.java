/*
 * Mutable holder for state that one operation's steps share. Only network is set by the
 * constructor; the bondings list, the old interface fields and createdBondingInv stay null until
 * assigned.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;

import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class L2VirtualSwitchNetwork$2Context {
        List<HostNetworkBondingVO> bondings;
        String oldInterfaceName;
        String oldInterfaceType;
        String oldInterfaceUuid;
        HostNetworkBondingInventory createdBondingInv;
        final L2VirtualSwitchNetwork network;

        L2VirtualSwitchNetwork$2Context(L2VirtualSwitchNetwork network) {
            this.network = network;
        }
    }
