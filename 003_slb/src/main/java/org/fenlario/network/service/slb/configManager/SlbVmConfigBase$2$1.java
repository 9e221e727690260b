/*
 * Callback for the listener refresh started by SlbVmConfigBase$2. On success it reports to the
 * caller's completion and then calls chain.next(). On failure it first persists a Failed
 * SlbVmInstanceConfigTaskVO that holds the struct as JSON, then fails the completion and calls
 * chain.next(). Each public entry reaches its *_aroundBody method through two nested closures:
 * AjcClosure3 then AjcClosure1 for success, and AjcClosure7 then AjcClosure5 for fail. Both
 * outcomes end with chain.next(), so the chain moves on whichever way the refresh goes.
 */
package org.fenlario.network.service.slb.configManager;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.gson.JSONObjectUtil;

class SlbVmConfigBase$2$1 extends Completion {
    final SlbVmConfigBase$2 parent;
    private final Completion completion;
    private final SyncTaskChain chain;
    /**
     * Kept only for the fail path, which serialises it and reads its config version. It is the
     * same object whose listeners SlbVmConfigBase$2 stamped before the refresh.
     */
    private final SlbVmLoadBalancerStruct struct;

    SlbVmConfigBase$2$1(final SlbVmConfigBase$2 parent, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion, final SyncTaskChain chain, final SlbVmLoadBalancerStruct struct) {
        super(backup, backups);
        this.parent = parent;
        this.completion = completion;
        this.chain = chain;
        this.struct = struct;
        // Runs the thread-context aspect's after-advice on the new callback once its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Woven path: thread context, async backup, then single-call guard before the actual body
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SlbVmConfigBase$2$1$AjcClosure3(new Object[]{this}));
    }

    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SlbVmConfigBase$2$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    /**
     * The unwrapped success body, reached through AjcClosure1. The caller is told first and the
     * chain is advanced afterwards.
     */
    static final void success_aroundBody0(final SlbVmConfigBase$2$1 callback) {
        callback.completion.success();
        callback.chain.next();
    }

    /**
     * Runs the success body under the single-call guard, with AjcClosure1 as its proceed target.
     */
    static final void success_aroundBody2(final SlbVmConfigBase$2$1 callback) {
        final CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback, new SlbVmConfigBase$2$1$AjcClosure1(new Object[]{callback}));
    }

    // Records the failed refresh as a config task so it can be retried later
    static final void fail_aroundBody4(final SlbVmConfigBase$2$1 parent, final ErrorCode errorCode) {
        // InvokerHelper.asList wraps the single struct in a one-element list, so the stored task
        // data is a JSON array holding one object, not a bare object.
        final String data = JSONObjectUtil.toJsonString(InvokerHelper.asList(parent.struct));
        final SlbVmInstanceConfigTaskVO task = new SlbVmInstanceConfigTaskVO();
        task.setVmInstanceUuid(parent.parent.base.self.getUuid());
        task.setConfigVersion(parent.struct.getConfigVersion());
        task.setTaskName(SlbGroupConfigTaskName.VyosRefreshListeners.toString());
        task.setTaskData(data);
        // The persisted reason uses the error's description, while the debug log below prints its
        // details.
        task.setLastFailedReason(errorCode.getDescription());
        // The retry count starts at 1, counting this first failure.
        task.setRetryNumber(1L);
        task.setStatus(SlbVmInstanceConfigTaskStatus.Failed);
        parent.parent.base.dbf.persist(task);
        SlbVmConfigBase.logger.debug(String.format("slb instance[uuid:%s] refresh listeners version[%d] failed:%s", parent.parent.base.self.getUuid(), parent.struct.getConfigVersion(), errorCode.getDetails()));
        // As on success, the caller is failed before the chain is advanced.
        parent.completion.fail(errorCode);
        parent.chain.next();
    }

    /**
     * Wraps the failure body in the single-call guard, with AjcClosure5 as its proceed target and
     * the error code carried in its state.
     */
    static final void fail_aroundBody6(final SlbVmConfigBase$2$1 callback, final ErrorCode errorCode) {
        final CompletionSingleCallAspect aspectOf = CompletionSingleCallAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback, new SlbVmConfigBase$2$1$AjcClosure5(new Object[]{callback, errorCode}));
    }
}
