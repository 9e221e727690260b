/*
 * Completion given to the port deletion call that passes its outcome on to the workflow trigger.
 * success and fail each set the thread context, then go through two nested around advices. The
 * async-backup advice (closure 3 or 7) wraps a static body that applies the single-call aspect
 * (closure 1 or 5). That closure finally calls trigger.next or trigger.fail. On the failure path
 * the ErrorCode travels in slot 1 of each args array and is read back by the closures.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class OvsKvmBackend$15$1 extends Completion {
    /**
     * The flow's trigger, the only place the outcome of the port deletion goes.
     */
    private final FlowTrigger trigger;
    final OvsKvmBackend$15 flow;

    OvsKvmBackend$15$1(OvsKvmBackend$15 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // async-backup aspect wraps the single-call aspect, which wraps the body
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new OvsKvmBackend$15$1$AjcClosure3(args));
    }

    static final void success_aroundBody0(OvsKvmBackend$15$1 callback) {
        // Reached only through the single-call closure, so the trigger is advanced under that
        // aspect's control.
        callback.trigger.next();
    }

    static final void success_aroundBody2(OvsKvmBackend$15$1 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = callback;
        // A new array is built for the inner layer; slot 0 must hold the callback because the
        // inner closure casts it back.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new OvsKvmBackend$15$1$AjcClosure1(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new OvsKvmBackend$15$1$AjcClosure7(args));
    }

    static final void fail_aroundBody4(OvsKvmBackend$15$1 callback, ErrorCode errorCode) {
        // Passes the error code unchanged, so the flow fails with the same error the port deletion
        // reported.
        callback.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(OvsKvmBackend$15$1 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = callback;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new OvsKvmBackend$15$1$AjcClosure5(args));
    }
}
