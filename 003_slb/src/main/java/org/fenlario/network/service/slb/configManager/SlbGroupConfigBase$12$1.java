/*
 * Reply callback for the peer keepalived refresh, which continues the flow on success and fails it
 * with the reply's error otherwise. The public run() first calls the SetThreadContextAspect
 * before-advice. It then passes the real body, run_aroundBody0, to the AsyncBackupAspect around
 * advice, wrapped in SlbGroupConfigBase$12$1$AjcClosure1.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class SlbGroupConfigBase$12$1 extends CloudBusCallBack {
    private final FlowTrigger trigger;

    /**
     * The caller passes the same flow trigger as the async backup and as the trigger to complete,
     * so the superclass holds it too.
     */
    SlbGroupConfigBase$12$1(SlbGroupConfigBase$12 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SlbGroupConfigBase$12$1$AjcClosure1(new Object[]{this, reply}));
    }

    /**
     * Each reply leads to exactly one of next() or fail(), so the flow either advances or stops.
     */
    static final void run_aroundBody0(SlbGroupConfigBase$12$1 callback, MessageReply reply) {
        if (reply.isSuccess()) {
            callback.trigger.next();
        } else {
            callback.trigger.fail(reply.getError());
        }
    }
}
