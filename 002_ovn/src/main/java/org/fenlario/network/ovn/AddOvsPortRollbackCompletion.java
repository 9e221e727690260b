/*
 * Completion passed to the backend's addOvsPort call when SrcHostDelOvsPortFlow rolls back and
 * re-adds the source host's ports. A success or fail call first runs SetThreadContextAspect's
 * before advice, then AsyncBackupAspect's around advice with one closure. That closure calls
 * successOnce or failOnce, which run CompletionSingleCallAspect's around advice with a second
 * closure, ending in rollbackNow or logAndRollback. Both outcomes end by calling rollback on the
 * stored FlowRollback, so a failed re-add is only logged and does not halt the rollback chain.
 */
package org.fenlario.network.ovn;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmNicInventory;

class AddOvsPortRollbackCompletion extends Completion {
    /**
     * The owning flow. Only the constructor sets it, and nothing in this class reads it.
     */
    final SrcHostDelOvsPortFlow flow;
    private final FlowRollback rollback;
    /**
     * Raw list whose elements logAndRollback casts to VmNicInventory, so any other element type
     * throws ClassCastException while the failure is being logged.
     */
    private final List nics;
    /**
     * Read only for the failure log message.
     */
    private final String srcHostUuid;

    AddOvsPortRollbackCompletion(SrcHostDelOvsPortFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowRollback rollback, List nics, String srcHostUuid) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.rollback = rollback;
        this.nics = nics;
        this.srcHostUuid = srcHostUuid;
        // Runs HasThreadContextAspect's after advice as the last constructor step, once every
        // field has been assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // dispatches the body through the thread-context and async-backup aspects
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this completion. The success closure takes the instance from the arguments
        // the advice passes to its run method, not from this array.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new AddOvsPortRollbackCompletionSuccessClosure(args));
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
                new AddOvsPortRollbackCompletionFailClosure(args));
    }

    static final void rollbackNow(AddOvsPortRollbackCompletion completion) {
        // Reached on the success path, so the rollback chain moves on once the ports are back.
        completion.rollback.rollback();
    }

    // guards against the completion being called more than once
    static final void successOnce(AddOvsPortRollbackCompletion completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new AddOvsPortRollbackCompletionRollbackClosure(args));
    }

    static final void logAndRollback(AddOvsPortRollbackCompletion completion, ErrorCode errorCode) {
        // Maps each NIC to its internal name, so a two-NIC list prints in List.toString form, such
        // as "[a, b]", followed by the host uuid and the error details.
        OvsKvmBackend.logger.info(String.format("rollback add ovs port[%s] host[uuid:%s] failed: %s",
                completion.nics.stream().map(nic -> ((VmNicInventory) nic).getInternalName()).collect(Collectors.toList()),
                completion.srcHostUuid, errorCode.getDetails()));
        // Rollback proceeds even though re-adding failed, so the error is not passed on to the
        // FlowRollback.
        completion.rollback.rollback();
    }

    // guards against the completion being called more than once
    static final void failOnce(AddOvsPortRollbackCompletion completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        // Slot 1 carries the error code, which the fail-log closure reads back from its captured
        // state.
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new AddOvsPortRollbackCompletionFailLogClosure(args));
    }
}
