/*
 * Sends the requested bonding name, mode and xmit hash policy to each listed bonding as an
 * UpdateBondingMsg, with at most 10 sends outstanding at once. Every reply writes into two lists
 * shared by all callbacks: one of inventories and one of failed bonding UUIDs. When the loop ends,
 * L2VirtualSwitchNetwork$26$2 receives both lists together with the trigger, ctx, msg and evt. As
 * a NoRollbackFlow it has nothing to undo when a later step fails.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.bonding.UpdateBondingMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsMsg;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsEvent;

/**
 * Sends the new name, mode and xmit hash policy to every uplink bonding of the switch, up to 10 at
 * a time. A bonding failing to update does not fail the flow; its host is collected in ctx.
 */
class UpdateBondingFlow extends NoRollbackFlow {
    String __name__ = "update-uplink-bondings";
    final L2VirtualSwitchNetwork network;
    private final L2VirtualSwitchNetwork$1Context ctx;
    private final APIUpdateVirtualSwitchUplinkBondingsMsg msg;
    private final APIUpdateVirtualSwitchUplinkBondingsEvent evt;
    /**
     * Each UUID gets its own UpdateBondingMsg; the list is kept as the caller passed it.
     */
    private final List<String> bondingUuids;

    UpdateBondingFlow(L2VirtualSwitchNetwork network, L2VirtualSwitchNetwork$1Context ctx, APIUpdateVirtualSwitchUplinkBondingsMsg msg,
            APIUpdateVirtualSwitchUplinkBondingsEvent evt, List<String> bondingUuids) {
        this.network = network;
        this.ctx = ctx;
        this.msg = msg;
        this.evt = evt;
        this.bondingUuids = bondingUuids;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // filled by parallel replies
        List inventories = Collections.synchronizedList(new ArrayList<>());
        List<String> failedBondingUuids = Collections.synchronizedList(new ArrayList<>());
        // The second argument to step caps parallel sends at 10, which is why the two lists filled
        // by callbacks are synchronized.
        new While<>(bondingUuids).step((uuid, wcomp) -> {
            UpdateBondingMsg umsg = new UpdateBondingMsg();
            umsg.setUuid(uuid);
            umsg.setBondingName(msg.getBondingName());
            umsg.setMode(msg.getMode());
            umsg.setXmitHashPolicy(msg.getXmitHashPolicy());
            // Routing uses the bonding's own UUID under the service id "bonding", so each message
            // reaches the service for that bonding.
            network.bus.makeTargetServiceIdByResourceUuid(umsg, "bonding", uuid);
            // Every callback gets the same two shared lists, so all replies write into one
            // inventories list and one failure list.
            network.bus.send(umsg, new UpdateBondingCallBack(this, wcomp, new AsyncBackup[0], inventories, umsg, failedBondingUuids, wcomp));
        }, 10).run(new L2VirtualSwitchNetwork$26$2(this, trigger, new AsyncBackup[0], failedBondingUuids, ctx, msg, evt,
                inventories, trigger));
    }
}
