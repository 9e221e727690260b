/*
 * Runs when any flow of the uplink-bonding update workflow fails. It puts the workflow's error
 * code on the API event and publishes it on the network's bus, so the caller receives the failure
 * instead of a success reply.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsEvent;

class UpdateUplinkBondingsErrorHandler extends FlowErrorHandler {
    final L2VirtualSwitchNetwork network;
    private final APIUpdateVirtualSwitchUplinkBondingsEvent event;

    UpdateUplinkBondingsErrorHandler(L2VirtualSwitchNetwork network, AsyncBackup backup, AsyncBackup[] backups, APIUpdateVirtualSwitchUplinkBondingsEvent event) {
        super(backup, backups);
        this.network = network;
        this.event = event;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // The error must be set before publishing, because the published event is what carries the
        // failure to the caller.
        event.setError(errCode);
        network.bus.publish(event);
    }
}
