/*
 * Reply callback for the bonding update sent by the update-uplink-bonding-slaves flow. A
 * successful reply advances the workflow, and a failed one fails it with the reply's error, so a
 * failure here stops the workflow. run() applies the thread-context aspect, then routes the work
 * through the async backup aspect's around advice. It does this via a closure that calls
 * run_aroundBody0.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class L2VirtualSwitchNetwork$29$1 extends CloudBusCallBack {
            final L2VirtualSwitchNetwork$29 flow;
            private final FlowTrigger trigger;

            L2VirtualSwitchNetwork$29$1(L2VirtualSwitchNetwork$29 flow, AsyncBackup backup, AsyncBackup[] backups,
                    FlowTrigger trigger) {
                super(backup, backups);
                this.flow = flow;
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
                        new L2VirtualSwitchNetwork$29$1$AjcClosure1(args));
            }

            static final void run_aroundBody0(L2VirtualSwitchNetwork$29$1 self, MessageReply reply) {
                // Exactly one of next() or fail() is called per reply, so this step ends exactly
                // once.
                if (reply.isSuccess()) {
                    self.trigger.next();
                } else {
                    self.trigger.fail(reply.getError());
                }
            }
        }
