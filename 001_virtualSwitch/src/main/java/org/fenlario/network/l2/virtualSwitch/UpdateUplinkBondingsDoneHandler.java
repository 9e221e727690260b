/*
 * Runs when the uplink-bonding update workflow completes without error. It publishes the API event
 * given to the constructor on the network's bus, and that event is the reply the caller receives.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsEvent;

class UpdateUplinkBondingsDoneHandler extends FlowDoneHandler {
    final L2VirtualSwitchNetwork network;
    private final APIUpdateVirtualSwitchUplinkBondingsEvent event;

    UpdateUplinkBondingsDoneHandler(L2VirtualSwitchNetwork network, AsyncBackup backup, AsyncBackup[] backups, APIUpdateVirtualSwitchUplinkBondingsEvent event) {
        super(backup, backups);
        this.network = network;
        this.event = event;
    }

    @Override
    public void handle(Map data) {
        // Nothing is set on the event here, so its contents are whatever the caller filled in
        // before the workflow started.
        network.bus.publish(event);
    }
}
