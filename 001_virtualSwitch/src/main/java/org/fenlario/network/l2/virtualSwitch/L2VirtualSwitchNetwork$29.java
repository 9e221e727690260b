/*
 * Workflow step that replaces the slaves of an uplink bonding on one host. It finds the host
 * bonding whose name matches the uplink group's interface name on the message's host. It then
 * sends an UpdateBondingMsg with the requested slave UUIDs and type to the bonding service. The
 * step fails at once if no such bonding exists; otherwise the reply callback chooses between next
 * and fail. As a NoRollbackFlow, it undoes nothing here if a later step fails.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.bonding.UpdateBondingMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO_;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkGroupMsg;
import org.fenlario.network.l2.virtualSwitch.header.UplinkGroupVO;

class L2VirtualSwitchNetwork$29 extends NoRollbackFlow {
        String __name__ = "update-uplink-bonding-slaves";

        final L2VirtualSwitchNetwork network;
        private final APIUpdateVirtualSwitchUplinkGroupMsg msg;
        private final UplinkGroupVO ug;

        L2VirtualSwitchNetwork$29(L2VirtualSwitchNetwork network, APIUpdateVirtualSwitchUplinkGroupMsg msg,
                UplinkGroupVO ug) {
            super();
            this.network = network;
            this.msg = msg;
            this.ug = ug;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // Matches on host UUID and bonding name together; findValue yields null when no row
            // matches, which is checked below.
            String bondingUuid = Q.New(HostNetworkBondingVO.class)
                    .select(ResourceVO_.uuid)
                    .eq(HostNetworkBondingVO_.hostUuid, msg.getHostUuid())
                    .eq(HostNetworkBondingVO_.bondingName, ug.getInterfaceName())
                    .findValue();

            if (bondingUuid == null) {
                trigger.fail(Platform.operr("The uplink bonding[%s] is not found on host[uuid:%s] for virtual switch[uuid:%s]",
                        ug.getInterfaceName(), msg.getHostUuid(), msg.getUuid()));
                // The return is required so that no message is sent after the trigger has already
                // been failed.
                return;
            }

            UpdateBondingMsg umsg = new UpdateBondingMsg();
            umsg.setUuid(bondingUuid);
            umsg.setSlaveUuids(msg.getSlaveUuids());
            umsg.setType(msg.getType());
            // Routes the message to the bonding service by the bonding's UUID, so bondingUuid must
            // be known and non-null here.
            network.bus.makeTargetServiceIdByResourceUuid(umsg, "bonding", bondingUuid);
            network.bus.send(umsg, new L2VirtualSwitchNetwork$29$1(this, umsg, new AsyncBackup[0], trigger));
        }
    }
