/*
 * Turns the bus reply to the destroy message into a flow decision. Success moves the flow to its
 * next step, and failure stops it with the reply's error. The reply is handled under
 * thread-context before-advice and AsyncBackupAspect around advice, with the decision made in
 * run_aroundBody0.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SlbGroupConfigBase$6$1 extends CloudBusCallBack {
    final SlbGroupConfigBase$6 outer;
    private final FlowTrigger trigger;

    SlbGroupConfigBase$6$1(SlbGroupConfigBase$6 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            FlowTrigger trigger) {
        // When built by the destroy step, the trigger arrives both as this callback's backup and
        // as the trigger it drives.
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new SlbGroupConfigBase$6$1$AjcClosure1(args));
    }

    /**
     * Exactly one of next or fail is called for each reply, so each reply moves the flow only
     * once.
     */
    static final void run_aroundBody0(SlbGroupConfigBase$6$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.trigger.next();
        } else {
            callback.trigger.fail(reply.getError());
        }
    }
}
