/*
 * Handles the reply to a request sent during a rollback and continues that rollback whatever the
 * reply says. run sets the thread context, then the async backup advice calls handleReply through
 * RollbackAllocateCallbackClosure1.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;

class RollbackAllocateCallback extends CloudBusCallBack {
    final VirtualSwitchManagerImpl$10 outer;
    private final FlowRollback trigger;

    /**
     * The outer reference is kept as given. Only the rollback trigger is used when the reply
     * arrives.
     */
    RollbackAllocateCallback(VirtualSwitchManagerImpl$10 outer, AsyncBackup parent, AsyncBackup[] siblings, FlowRollback trigger) {
        super(parent, siblings);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new RollbackAllocateCallbackClosure1(args));
    }

    /**
     * The reply is never inspected: success and error both lead to trigger.rollback, so a failed
     * undo does not halt the remaining rollback steps.
     */
    static final void handleReply(RollbackAllocateCallback callback, MessageReply reply) {
        callback.trigger.rollback();
    }
}
