/*
 * Handles the reply to one destroy message sent inside a While loop. A failure is only logged at
 * debug level, with the VM's uuid and the error details. In either case the loop completion is
 * marked done, so one VM's failure stops neither the loop nor the flow. The work runs in
 * run_aroundBody0, under thread-context before-advice and AsyncBackupAspect around advice.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class SlbGroupConfigBase$8$1 extends CloudBusCallBack {
    final SlbGroupConfigBase$8 outer;
    /**
     * Kept only so that a failure log line can name the VM.
     */
    private final SlbVmDestroyLoadBalancerMsg msg;
    private final WhileCompletion wcomp;

    SlbGroupConfigBase$8$1(SlbGroupConfigBase$8 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            SlbVmDestroyLoadBalancerMsg msg, WhileCompletion wcomp) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.msg = msg;
        this.wcomp = wcomp;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, reply};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new SlbGroupConfigBase$8$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(SlbGroupConfigBase$8$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            SlbGroupConfigBase.logger.debug(String.format("slb notify instance[uuid:%s] failed:%s",
                    callback.msg.getVmInstanceUuid(), reply.getError().getDetails()));
        }
        // Called on success and on failure alike, so the loop gets exactly one done for each
        // reply.
        callback.wcomp.done();
    }
}
