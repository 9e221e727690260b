/*
 * Completion passed to the backend's delOvsPort call from the forward step of
 * SrcHostDelOvsPortFlow. It uses the same two-layer dispatch as AddOvsPortRollbackCompletion.
 * Thread-context before advice and AsyncBackupAspect around advice lead into successOnce or
 * failOnce, and these run CompletionSingleCallAspect around advice before reaching triggerNext or
 * triggerFail. Unlike the rollback completion, a failure here goes straight to the FlowTrigger, so
 * the flow fails and its rollback path can run.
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

class DelOvsPortCompletion extends Completion {
    /**
     * Kept as the owning flow. Only the constructor sets it, and nothing in this class reads it.
     */
    final SrcHostDelOvsPortFlow flow;
    /**
     * Flow trigger that receives the final outcome. It moves the flow forward through next or
     * stops it through fail.
     */
    private final FlowTrigger trigger;

    DelOvsPortCompletion(SrcHostDelOvsPortFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
        // Runs HasThreadContextAspect's after advice as the last constructor step, once both
        // fields have been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // dispatches the body through the thread-context and async-backup aspects
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        // Slot 0 holds this completion. The success closure reads the instance from the arguments
        // the advice passes to run.
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new DelOvsPortCompletionSuccessClosure(args));
    }

    // dispatches the body through the thread-context and async-backup aspects
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new DelOvsPortCompletionFailClosure(args));
    }

    static final void triggerNext(DelOvsPortCompletion completion) {
        // Advances the workflow to its next step once the ports are deleted.
        completion.trigger.next();
    }

    // guards against the completion being called more than once
    static final void successOnce(DelOvsPortCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new DelOvsPortCompletionNextClosure(args));
    }

    static final void triggerFail(DelOvsPortCompletion completion, ErrorCode errorCode) {
        // Passes the error code through unchanged to the flow.
        completion.trigger.fail(errorCode);
    }

    // guards against the completion being called more than once
    static final void failOnce(DelOvsPortCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        // Slot 1 carries the error code, which the trigger-fail closure reads back from its
        // captured state.
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new DelOvsPortCompletionTriggerFailClosure(args));
    }
}
