/*
 * Bus callback for the host agent call made by apply-ip-to-host. run applies the thread-context
 * before-advice, then sends the body through the async-backup around advice via
 * VirtualSwitchManagerImpl$13$1$AjcClosure1. The body decides whether the flow goes on or fails.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class VirtualSwitchManagerImpl$13$1 extends CloudBusCallBack {
    private final FlowTrigger trigger;
    final VirtualSwitchManagerImpl$13 outer;

    VirtualSwitchManagerImpl$13$1(
            VirtualSwitchManagerImpl$13 flow,
            AsyncBackup asyncBackup,
            AsyncBackup[] asyncBackupArr,
            FlowTrigger trigger) {
        super(asyncBackup, asyncBackupArr);
        this.outer = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VirtualSwitchManagerImpl$13$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(VirtualSwitchManagerImpl$13$1 callback, MessageReply reply) {
        // Unlike the IP-return callback, a failed reply here fails the flow with the reply's
        // error, which starts rollback of the earlier steps that support it.
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
            return;
        }

        // Only a successful reply lets the flow advance.
        callback.trigger.next();
    }
}
