/*
 * Renames the uplink bonding of the virtual switch identified by the request UUID to the requested
 * bonding name, then continues the workflow at once. It has no rollback step, so the new name
 * stays if a later flow fails.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsMsg;

class UpdateUplinkBondingNameFlow extends NoRollbackFlow {
    final L2VirtualSwitchNetwork network;
    private final APIUpdateVirtualSwitchUplinkBondingsMsg msg;
    String __name__ = "update-uplink-bonding-name";

    UpdateUplinkBondingNameFlow(L2VirtualSwitchNetwork network, APIUpdateVirtualSwitchUplinkBondingsMsg msg) {
        this.network = network;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        VirtualSwitchUtils.changeVirtualSwitchUplinkBondingName(msg.getUuid(), msg.getBondingName());
        trigger.next();
    }
}
