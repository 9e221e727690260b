/*
 * Completion callback for one VIP deletion request: when the message bus delivers the reply, run()
 * sets the thread context, then hands a closure to the async-backup around advice, which reaches
 * run_aroundBody0 and calls done() on the While iteration handle. The reply is not inspected, so
 * an error reply ends the iteration the same way as a successful one.
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class SlbGroupBase$2$1 extends CloudBusCallBack {

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new SlbGroupBase$2$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(SlbGroupBase$2$1 callback, MessageReply reply) {
        callback.wcompl.done();
    }

    SlbGroupBase$2$1(SlbGroupBase$2 outer, AsyncBackup parent, AsyncBackup[] parents, WhileCompletion completion) {
        super(parent, parents);
        this.outer = outer;
        this.wcompl = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SlbGroupBase$2 outer;
    /**
     * The While iteration handle; done() on it tells the loop in SlbGroupBase$2 that this VIP's
     * iteration has ended.
     */
    private final WhileCompletion wcompl;
}
