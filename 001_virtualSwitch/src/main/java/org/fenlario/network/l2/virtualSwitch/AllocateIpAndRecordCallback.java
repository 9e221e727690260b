/*
 * Handles the reply to an IP allocation request within a workflow step. A failed reply fails the
 * flow trigger with its error; a successful one stores the returned IP inventory in the shared
 * context, records it through RecordUsedIpBatch, then advances the trigger. Reply handling runs
 * inside AsyncBackupAspect's around advice, which receives the callback and reply packed in a
 * closure.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.AllocateIpReply;

class AllocateIpAndRecordCallback extends CloudBusCallBack {
    final VirtualSwitchManagerImpl$10 outer;
    private final FlowTrigger trigger;
    private final VirtualSwitchManagerImpl$2Context ctx;

    AllocateIpAndRecordCallback(VirtualSwitchManagerImpl$10 outer, AsyncBackup parent, AsyncBackup[] siblings, FlowTrigger trigger, VirtualSwitchManagerImpl$2Context ctx) {
        super(parent, siblings);
        this.outer = outer;
        this.trigger = trigger;
        this.ctx = ctx;
        // Registers this callback with HasThreadContextAspect only after every field is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // Sets thread context before the around advice handles the reply.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Packs this callback then the reply, in that order, for the closure.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new AllocateIpAndRecordCallbackClosure1(args));
    }

    static final void handleReply(AllocateIpAndRecordCallback callback, MessageReply reply) {
        // Each reply ends the step exactly once, through either fail or next.
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
        } else {
            AllocateIpReply r = reply.castReply();
            callback.ctx.usedIpInv = r.getIpInventory();
            // Runs after usedIpInv is set, so the batch sees the allocated address, and before
            // the flow moves to its next step.
            new RecordUsedIpBatch(callback, callback.ctx).execute();
            callback.trigger.next();
        }
    }
}
