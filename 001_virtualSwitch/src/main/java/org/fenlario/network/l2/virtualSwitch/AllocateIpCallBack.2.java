package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.AllocateIpReply;

/**
 * Reply handler for an IP allocation. An error reply fails the flow; otherwise the allocated IP is
 * recorded and the flow advances.
 */
class AllocateIpCallBack extends CloudBusCallBack {
    final VirtualSwitchDoneHandler handler;
    private final FlowTrigger trigger;
    private final AllocateIpContext ctx;

    AllocateIpCallBack(VirtualSwitchDoneHandler handler, AsyncBackup dirt, AsyncBackup[] batchdirt,
                       FlowTrigger trigger, AllocateIpContext ctx) {
        super(dirt, batchdirt);
        this.handler = handler;
        this.trigger = trigger;
        this.ctx = ctx;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            trigger.fail(reply.getError());
        } else {
            AllocateIpReply r = reply.castReply();
            ctx.usedIpInv = r.getIpInventory();
            // Runs after usedIpInv is set, so the cleanup sees the allocated address, and before
            // the flow moves to its next step.
            new AllocateIpCallBackCleanup(this, ctx)
                    .execute();
            trigger.next();
        }
    }
}
