/*
 * Reply callback for a batch detach of an L2 network from hosts that does its work directly in
 * run(). A failed reply is logged as a warning with the network UUID, the host UUIDs and the error
 * text. The trigger is advanced in every case, so a detach failure never stops the workflow.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.BatchL2NetworkDetachFromHostMsg;

class L2VirtualSwitchNetwork$27$1 extends CloudBusCallBack {
        final L2VirtualSwitchNetwork$27 handler;
        private final BatchL2NetworkDetachFromHostMsg dmsg;
        private final FlowTrigger trigger;

        L2VirtualSwitchNetwork$27$1(L2VirtualSwitchNetwork$27 handler, AsyncBackup backup, AsyncBackup[] backups,
                BatchL2NetworkDetachFromHostMsg dmsg, FlowTrigger trigger) {
            super(backup, backups);
            this.handler = handler;
            this.dmsg = dmsg;
            this.trigger = trigger;
        }

        @Override
        public void run(MessageReply reply) {
            if (!reply.isSuccess()) {
                L2VirtualSwitchNetwork.logger.warn(String.format("detach virtual switch[uuid:%s] from host %s failed: %s",
                        dmsg.getL2NetworkUuid(), dmsg.getHostUuids(), reply.getError().toString()));
            }
            // Called after the optional log, on success and failure alike.
            trigger.next();
        }
    }
