package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the uplink bondings update: the hosts whose bonding could not be updated.
 */
class L2VirtualSwitchNetwork$1Context {
        final List<String> failedHostUuids = new ArrayList<>();
        final L2VirtualSwitchNetwork network;

        L2VirtualSwitchNetwork$1Context(L2VirtualSwitchNetwork network) {
            this.network = network;
        }
    }
