/*
 * Reply callback for a refresh-listeners message sent to one VM inside a loop. A failed reply is
 * logged at debug level with the VM uuid and the error details and is not propagated. The
 * WhileCompletion is then marked done, so the loop moves to its next item whatever the outcome.
 * run() calls the SetThreadContextAspect before-advice and then runs run_aroundBody0 under
 * AsyncBackupAspect via SlbGroupConfigBase$3$1$AjcClosure1.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class SlbGroupConfigBase$3$1 extends CloudBusCallBack {
    private final SlbVmRefreshListenersMsg msg;
    private final WhileCompletion wcomp;

    SlbGroupConfigBase$3$1(SlbGroupConfigBase$3 outer, AsyncBackup backup, AsyncBackup[] backups, SlbVmRefreshListenersMsg slbVmRefreshListenersMsg, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.msg = slbVmRefreshListenersMsg;
        this.wcomp = whileCompletion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // The before-advice runs ahead of the around advice, so it is applied before the body
        // executes.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SlbGroupConfigBase$3$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(SlbGroupConfigBase$3$1 callback, MessageReply reply) {
        if (!reply.isSuccess()) {
            SlbGroupConfigBase.logger.debug(String.format("slb notify instance[uuid:%s] failed:%s", new Object[]{callback.msg.getVmInstanceUuid(), reply.getError().getDetails()}));
        }
        // This is called on both paths; a failure is recorded only in the log, never in the
        // completion.
        callback.wcomp.done();
    }
}
