/*
 * Records the bonding mode and transmit hash policy from an uplink-bonding update request as a
 * system tag on the virtual switch with the request's UUID, then continues the workflow. As a
 * NoRollbackFlow it does nothing on rollback, so the tag stays written if a later flow fails.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsMsg;

class CreateOrUpdateUplinkBondingSystemTagFlow extends NoRollbackFlow {
    final L2VirtualSwitchNetwork network;
    private final APIUpdateVirtualSwitchUplinkBondingsMsg msg;
    String __name__ = "create-or-update-uplink-bonding-systemTag";

    CreateOrUpdateUplinkBondingSystemTagFlow(L2VirtualSwitchNetwork network, APIUpdateVirtualSwitchUplinkBondingsMsg msg) {
        this.network = network;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // The requested bonding mode is passed to the tag helper as its set name.
        String setName = msg.getMode();

        VirtualSwitchUtils.createUplinkBondingSystemTag(msg.getUuid(), setName, msg.getXmitHashPolicy());

        trigger.next();
    }
}
