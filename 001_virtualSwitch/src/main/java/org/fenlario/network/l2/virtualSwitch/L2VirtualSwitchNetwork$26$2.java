/*
 * Runs when an iteration over bondings completes. If any bonding UUIDs were recorded as failed, it
 * maps them to their hosts and removes those hosts' uplink group on the virtual switch. It also
 * deletes every host reference between the failed hosts and the switch's port group networks. In
 * all cases it then stores the inventories on the event and advances the flow. The host UUIDs it
 * adds to the shared context are the same list the detach flow's skip check reads.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO_;
import org.fenlario.network.l2.L2NetworkHostUtils;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsEvent;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsMsg;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO_;

class L2VirtualSwitchNetwork$26$2 extends WhileDoneCompletion {
        final UpdateBondingFlow flow;
        private final List<String> failedBondingUuids;
        private final L2VirtualSwitchNetwork$1Context ctx;
        private final APIUpdateVirtualSwitchUplinkBondingsMsg msg;
        private final APIUpdateVirtualSwitchUplinkBondingsEvent evt;
        private final List inventories;
        private final FlowTrigger trigger;

        L2VirtualSwitchNetwork$26$2(UpdateBondingFlow flow, AsyncBackup backup, AsyncBackup[] backups,
                List<String> failedBondingUuids, L2VirtualSwitchNetwork$1Context ctx,
                APIUpdateVirtualSwitchUplinkBondingsMsg msg, APIUpdateVirtualSwitchUplinkBondingsEvent evt,
                List inventories, FlowTrigger trigger) {
            super(backup, backups);
            this.flow = flow;
            this.failedBondingUuids = failedBondingUuids;
            this.ctx = ctx;
            this.msg = msg;
            this.evt = evt;
            this.inventories = inventories;
            this.trigger = trigger;
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            if (!failedBondingUuids.isEmpty()) {
                // Looks up the host of each failed bonding and appends it to the context list, so
                // entries already there are kept; for example, failed bondings b1 on h1 and b2 on
                // h2 add h1 and h2.
                ctx.failedHostUuids.addAll(Q.New(HostNetworkBondingVO.class)
                    .select(HostNetworkBondingVO_.hostUuid)
                    .in(HostNetworkBondingVO_.uuid, failedBondingUuids)
                    .listValues());

                // Comes after the host lookup, so every failed host, including any already in the
                // context, loses its uplink group on this switch.
                VirtualSwitchUtils.deleteUplinkGroup(msg.getL2NetworkUuid(), ctx.failedHostUuids);

                // Collects the port group networks whose vSwitchUuid equals this message's L2
                // network UUID.
                List<String> portGroupUuids = Q.New(L2PortGroupNetworkVO.class)
                    .select(L2PortGroupNetworkVO_.uuid)
                    .eq(L2PortGroupNetworkVO_.vSwitchUuid, msg.getL2NetworkUuid())
                    .listValues();
                // Removes one reference per failed-host and port-group pair; 2 hosts and 3 port
                // groups give 6 deletions.
                ctx.failedHostUuids.forEach(uuid -> {
                    portGroupUuids.forEach(puuid -> {
                        L2NetworkHostUtils.deleteL2NetworkHostRef(puuid, uuid);
                    });
                });
            }
            // Reached whether or not bondings failed, so the event always carries the inventories
            // and the flow continues.
            evt.setInventories(inventories);
            trigger.next();
        }
    }
