/*
 * Bridges a bus reply back to a while loop. run sets the thread context, passes through the async
 * backup advice and a closure, and the body calls done on the stored WhileCompletion. An error
 * reply and a success reply therefore have the same effect on the loop.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class WhileCallBack extends CloudBusCallBack {
    final VirtualSwitchWhileTask owner;
    private final WhileCompletion whileCompletion;

    WhileCallBack(VirtualSwitchWhileTask owner, AsyncBackup dirt, AsyncBackup[] batchdirt,
                  WhileCompletion whileCompletion) {
        super(dirt, batchdirt);
        this.owner = owner;
        this.whileCompletion = whileCompletion;
        // Registration with the thread context advice comes last, after both fields are assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The reply goes at index 1, where the closure reads it from its captured state.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new WhileCallBackAjcClosure1(args));
    }

    // advised run body: the reply is ignored, the loop just moves on
    static final void run_aroundBody0(WhileCallBack callBack, MessageReply reply) {
        callBack.whileCompletion.done();
    }
}
