/*
 * Handles the reply to a batch request that detaches an L2 network from hosts. A failed reply is
 * only logged, with the network UUID, the host UUIDs and the error. The flow is then advanced with
 * next() in every case, so a detach failure never fails the enclosing workflow. run() first
 * applies the thread-context aspect. It then hands the callback and the reply, in a closure, to
 * the async backup aspect's around advice, and that closure calls run_aroundBody0, where the work
 * is done.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.BatchL2NetworkDetachFromHostMsg;

class L2VirtualSwitchNetwork$26$1 extends CloudBusCallBack {
        final L2VirtualSwitchNetwork$26 flow;
        private final BatchL2NetworkDetachFromHostMsg dmsg;
        private final FlowTrigger trigger;

        L2VirtualSwitchNetwork$26$1(L2VirtualSwitchNetwork$26 flow, AsyncBackup backup, AsyncBackup[] backups,
                BatchL2NetworkDetachFromHostMsg dmsg, FlowTrigger trigger) {
            super(backup, backups);
            this.flow = flow;
            this.dmsg = dmsg;
            this.trigger = trigger;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void run(MessageReply reply) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[]{this, reply};
            // the body runs inside the async backup aspect through the closure
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                    new L2VirtualSwitchNetwork$26$1$AjcClosure1(args));
        }

        static final void run_aroundBody0(L2VirtualSwitchNetwork$26$1 self, MessageReply reply) {
            // Success needs no handling here beyond advancing the trigger below.
            if (!reply.isSuccess()) {
                L2VirtualSwitchNetwork.logger.warn(String.format("detach virtual switch[uuid:%s] from host %s failed: %s",
                        self.dmsg.getL2NetworkUuid(), self.dmsg.getHostUuids(), reply.getError().toString()));
            }
            // Reached on success and failure alike, so the flow always moves on even when the
            // detach could not be carried out.
            self.trigger.next();
        }
    }
