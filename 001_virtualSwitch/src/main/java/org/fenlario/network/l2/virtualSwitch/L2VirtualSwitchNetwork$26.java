/*
 * Workflow step that asks the L2 network service to detach this L2 network from the hosts in the
 * shared context's failedHostUuids. skip() leaves the step out when that list is empty. Otherwise
 * run() sends a single BatchL2NetworkDetachFromHostMsg routed by the network UUID. The reply
 * callback only logs failures and always calls next, so this step never fails the flow.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l2.BatchL2NetworkDetachFromHostMsg;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsMsg;

class L2VirtualSwitchNetwork$26 extends NoRollbackFlow {
        String __name__ = "detach-virtual-switch-from-host";

        final L2VirtualSwitchNetwork network;
        private final L2VirtualSwitchNetwork$1Context ctx;
        private final APIUpdateVirtualSwitchUplinkBondingsMsg msg;

        L2VirtualSwitchNetwork$26(L2VirtualSwitchNetwork network, L2VirtualSwitchNetwork$1Context ctx,
                APIUpdateVirtualSwitchUplinkBondingsMsg msg) {
            super();
            this.network = network;
            this.ctx = ctx;
            this.msg = msg;
        }

        @Override
        public boolean skip(Map data) {
            return ctx.failedHostUuids.isEmpty();
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            BatchL2NetworkDetachFromHostMsg dmsg = new BatchL2NetworkDetachFromHostMsg();
            dmsg.setL2NetworkUuid(msg.getUuid());
            dmsg.setHostUuids(ctx.failedHostUuids);
            // Routes the message to the network.l2 service instance chosen by the L2 network UUID,
            // which is why setL2NetworkUuid must come first.
            network.bus.makeTargetServiceIdByResourceUuid(dmsg, "network.l2", dmsg.getL2NetworkUuid());
            network.bus.send(dmsg, new L2VirtualSwitchNetwork$26$1(this, trigger, new AsyncBackup[0], dmsg, trigger));
        }
    }
