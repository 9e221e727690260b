/*
 * Receives the reply to the IP allocation request sent by AllocateUsedIpFlow.run. run sets the
 * thread context, then hands itself and the reply to the async backup around advice, which calls
 * handleReply through AllocateIpCallbackClosure1. A failed reply fails the flow trigger. A
 * successful one appends the allocated IP to the shared context list that the flow's rollback
 * later returns, then advances the flow.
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

class AllocateIpCallback extends CloudBusCallBack {
    private final FlowTrigger trigger;
    private final VirtualSwitchManagerImpl.Context ctx;
    final AllocateUsedIpFlow flow;

    AllocateIpCallback(AllocateUsedIpFlow flow, AsyncBackup parent, AsyncBackup[] siblings, FlowTrigger trigger, VirtualSwitchManagerImpl.Context ctx) {
        super(parent, siblings);
        this.flow = flow;
        this.trigger = trigger;
        this.ctx = ctx;
        // Registers the new callback with the thread-context aspect once its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new AllocateIpCallbackClosure1(args));
    }

    // reply handling run inside the async backup advice
    static final void handleReply(AllocateIpCallback callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
        } else {
            AllocateIpReply r = reply.castReply();
            // Only successful allocations are added, so rollback never tries to return an address
            // whose request failed.
            callback.ctx.usedIps.add(r.getIpInventory());
            callback.trigger.next();
        }
    }
}
