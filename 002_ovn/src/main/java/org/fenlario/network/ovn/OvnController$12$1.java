/*
 * Bus callback for the detach message sent for a single nic in the remove-ovn-nics loop. run sets
 * the thread context and then wraps the body in the async backup around advice. The body handles
 * an error reply by recording it on the While completion and ending the loop with allDone. A
 * successful reply only marks this step done.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class OvnController$12$1 extends CloudBusCallBack {
    final OvnController$12 outer;
    private final WhileCompletion wcomp;

    OvnController$12$1(OvnController$12 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion wcomp) {
        super(backup, backups);
        this.outer = outer;
        this.wcomp = wcomp;
        // Attaches this callback to the thread-context aspect as soon as it is built.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        // Slot order, callback then reply, is what the closure reads back.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new OvnController$12$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(OvnController$12$1 callback, MessageReply reply) {
        if (reply.getError() != null) {
            callback.wcomp.addError(reply.getError());
            callback.wcomp.allDone();
        } else {
            callback.wcomp.done();
        }

    }
}
