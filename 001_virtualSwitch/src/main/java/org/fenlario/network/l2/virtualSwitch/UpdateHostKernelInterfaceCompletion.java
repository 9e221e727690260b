/*
 * Completion for the queued update of a host kernel interface; it reports to two parties, the flow
 * trigger and the sync task chain. success and fail set the thread context and run a closure
 * inside the AsyncBackup around advice. That closure calls the single-call wrapper, which runs a
 * second closure inside the CompletionSingleCallAspect advice, and only that second closure
 * reaches successAction or failAction. Each action reports to the trigger first, then calls next
 * on the task chain, on success and on failure alike.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class UpdateHostKernelInterfaceCompletion extends Completion {
    final UpdateHostKernelInterfaceTask task;
    private final FlowTrigger trigger;
    /**
     * Chain of the running task; both actions call next on it after reporting to the trigger.
     */
    private final SyncTaskChain chain;

    UpdateHostKernelInterfaceCompletion(UpdateHostKernelInterfaceTask task, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, SyncTaskChain chain) {
        super(backup, backups);
        this.task = task;
        this.trigger = trigger;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The closure calls successSingleCall, which adds the single-call advice before
        // successAction runs.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new UpdateHostKernelInterfaceCompletionAjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // The error code travels at index 1; the closure calls failSingleCall, which adds the
        // single-call advice before failAction.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new UpdateHostKernelInterfaceCompletionAjcClosure7(args));
    }

    /**
     * The trigger is told first, then the chain is advanced.
     */
    static final void successAction(UpdateHostKernelInterfaceCompletion completion) {
        completion.trigger.next();
        completion.chain.next();
    }

    // guards against the completion being called more than once
    static final void successSingleCall(UpdateHostKernelInterfaceCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new UpdateHostKernelInterfaceCompletionAjcClosure1(args));
    }

    /**
     * chain.next also runs after fail, so the chain is advanced however the update ends.
     */
    static final void failAction(UpdateHostKernelInterfaceCompletion completion, ErrorCode errorCode) {
        completion.trigger.fail(errorCode);
        completion.chain.next();
    }

    // guards against the completion being called more than once
    static final void failSingleCall(UpdateHostKernelInterfaceCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new UpdateHostKernelInterfaceCompletionAjcClosure5(args));
    }
}
