/*
 * Bus callback for one ReturnIpMsg sent by the return-old-ip-in-db step. run first applies the
 * thread-context before-advice, then hands the body to the async-backup around advice through
 * VirtualSwitchManagerImpl$11$1$AjcClosure1, which ends in run_aroundBody0.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class VirtualSwitchManagerImpl$11$1 extends CloudBusCallBack {
    /**
     * The per-item completion of the While loop, finished once this reply arrives.
     */
    private final WhileCompletion wcomp;
    final VirtualSwitchManagerImpl$11 outer;

    VirtualSwitchManagerImpl$11$1(
            VirtualSwitchManagerImpl$11 flow,
            AsyncBackup asyncBackup,
            AsyncBackup[] asyncBackupArr,
            WhileCompletion wcomp) {
        super(asyncBackup, asyncBackupArr);
        this.outer = flow;
        this.wcomp = wcomp;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VirtualSwitchManagerImpl$11$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(VirtualSwitchManagerImpl$11$1 callback, MessageReply reply) {
        // The reply is not inspected, so a failed return still marks the item done and the loop
        // goes on to the remaining messages.
        callback.wcomp.done();
    }
}
