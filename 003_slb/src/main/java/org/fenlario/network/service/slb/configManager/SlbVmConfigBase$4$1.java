/*
 * Callback for the async listener-destroy task in SlbVmConfigBase$4. Each outcome runs through
 * SetThreadContextAspect and AsyncBackupAspect, then AjcClosure3 or AjcClosure7, then
 * success_aroundBody2 or fail_aroundBody6 under CompletionSingleCallAspect, then AjcClosure1 or
 * AjcClosure5 into the real body. Success only forwards the result and writes no config version.
 * Failure persists a Failed SlbVmInstanceConfigTaskVO that records the struct as JSON, logs the
 * error, and then forwards it. Both bodies notify completion before calling chain.next().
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

class SlbVmConfigBase$4$1 extends Completion {
    final SlbVmConfigBase$4 outer;

    private final Completion completion;
    private final SyncTaskChain chain;
    /**
     * Supplies the config version and the task data for the failure record; the success path does
     * not use it.
     */
    private final SlbVmLoadBalancerStruct struct;

    SlbVmConfigBase$4$1(SlbVmConfigBase$4 outer, AsyncBackup backup, AsyncBackup[] backups, Completion completion, SyncTaskChain chain, SlbVmLoadBalancerStruct struct) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        this.chain = chain;
        this.struct = struct;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SlbVmConfigBase$4$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SlbVmConfigBase$4$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    // body of success(), reached through the aspect closures
    static final void success_aroundBody0(SlbVmConfigBase$4$1 callback) {
        // Unlike the synchronous variant, success here leaves SlbVmInstanceVO untouched.
        callback.completion.success();
        callback.chain.next();
    }

    static final void success_aroundBody2(SlbVmConfigBase$4$1 callback) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new SlbVmConfigBase$4$1$AjcClosure1(new Object[]{callback}));
    }

    // body of fail(): records the failed destroy as a config task, then passes the error on
    static final void fail_aroundBody4(SlbVmConfigBase$4$1 callback, ErrorCode errorCode) {
        // InvokerHelper.asList turns the single struct into a one-element list, so the stored task
        // data is a JSON array that holds one struct.
        String data = JSONObjectUtil.toJsonString(InvokerHelper.asList(callback.struct));

        SlbVmInstanceConfigTaskVO task = new SlbVmInstanceConfigTaskVO();
        task.setVmInstanceUuid(callback.outer.base.self.getUuid());
        // The version comes from the struct, the same one the listeners were sent with.
        task.setConfigVersion(callback.struct.getConfigVersion());
        task.setTaskName(SlbGroupConfigTaskName.VyosDestroyLoadBalancer.toString());
        task.setTaskData(data);
        task.setLastFailedReason(errorCode.getDescription());
        // This is the first failure, so the retry count is 1 and the status is set directly to
        // Failed.
        task.setRetryNumber(1L);
        task.setStatus(SlbVmInstanceConfigTaskStatus.Failed);
        // The record is persisted before completion.fail, so it already exists when the caller
        // learns of the failure.
        callback.outer.base.dbf.persist(task);

        // The log shows errorCode.getDetails(), while the stored reason holds getDescription().
        SlbVmConfigBase.logger.debug(String.format("slb instance[uuid:%s] destroy listeners version[%d] failed:%s", callback.outer.base.self.getUuid(),
                callback.struct.getConfigVersion(), errorCode.getDetails()));

        callback.completion.fail(errorCode);
        callback.chain.next();
    }

    static final void fail_aroundBody6(SlbVmConfigBase$4$1 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new SlbVmConfigBase$4$1$AjcClosure5(new Object[]{callback, errorCode}));
    }
}
