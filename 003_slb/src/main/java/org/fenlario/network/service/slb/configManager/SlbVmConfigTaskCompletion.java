/*
 * Finishes one SLB VM config task by updating database rows and then notifying a wrapped
 * Completion. Calls pass through the AsyncBackupAspect and CompletionSingleCallAspect around
 * advice before successBody or failBody runs. On success, the task's SlbVmInstanceConfigTaskVO row
 * is deleted and the VM's configVersion is set to the task's version. On failure, the row's retry
 * count and last failure reason are updated, and once the count passes five, a config-failed
 * canonical event is fired through base.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.slb.SlbVmInstanceVO;
import org.fenlario.network.service.slb.SlbVmInstanceVO_;

class SlbVmConfigTaskCompletion extends Completion {
    private final SlbVmInstanceConfigTaskInventory task;
    private final Completion completion;
    final SlbVmConfigBase base;

    /**
     * Every field is set before the HasThreadContextAspect after advice runs.
     */
    SlbVmConfigTaskCompletion(SlbVmConfigBase base,final AsyncBackup __ab,final AsyncBackup[] __abs,final SlbVmInstanceConfigTaskInventory task, final Completion completion) {
        super(__ab,__abs);this.base = base;this.task = task;this.completion = completion;HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // Thread context is set by the before advice ahead of the around advice and its closures.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SlbVmConfigTaskCompletionSuccessSingleCallClosure(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode error) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // The closure carries this completion in state slot 0 and the error in slot 1.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SlbVmConfigTaskCompletionFailSingleCallClosure(new Object[]{this, error}));
    }

    // guards the success body so the completion is only called once
    static final void successSingleCall(SlbVmConfigTaskCompletion owner) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(owner,
                new SlbVmConfigTaskCompletionSuccessBodyClosure(new Object[]{owner}));
    }

    static final void successBody(SlbVmConfigTaskCompletion owner) {
        SlbVmConfigBase.logger.debug(String.format("slb vm running config task[uuid:%s, config version:%d] success",
                owner.task.getVmInstanceUuid(), owner.task.getConfigVersion()));

        // The row is found using the VM uuid from base.self, not the uuid on the task that the log
        // line prints. The delete matches both that uuid and the task's config version.
        SQL.New(SlbVmInstanceConfigTaskVO.class)
            .eq(SlbVmInstanceConfigTaskVO_.vmInstanceUuid, owner.base.self.getUuid())
            .eq(SlbVmInstanceConfigTaskVO_.configVersion, owner.task.getConfigVersion())
            .delete();

        // This runs after the delete, so the task row is already gone when the VM's configVersion
        // is set to the task's version. The caller is told of success only after both statements.
        SQL.New(SlbVmInstanceVO.class)
                .eq(ResourceVO_.uuid, owner.base.self.getUuid())
                .set(SlbVmInstanceVO_.configVersion, owner.task.getConfigVersion())
                .update();

        owner.completion.success();
    }

    // guards the fail body so the completion is only called once
    static final void failSingleCall(SlbVmConfigTaskCompletion owner, ErrorCode error) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(owner,
                new SlbVmConfigTaskCompletionFailBodyClosure(new Object[]{owner, error}));
    }

    static final void failBody(SlbVmConfigTaskCompletion owner, ErrorCode error) {
        SlbVmConfigBase.logger.debug(String.format("slb vm running config task[uuid:%s, config version:%d] failed",
                owner.task.getVmInstanceUuid(), owner.task.getConfigVersion()));

        // The new count is the retryNumber on the in-memory task plus one, not a value read back
        // from the row; lastFailedReason takes the error's details.
        SQL.New(SlbVmInstanceConfigTaskVO.class)
                .eq(SlbVmInstanceConfigTaskVO_.vmInstanceUuid, owner.base.self.getUuid())
                .eq(SlbVmInstanceConfigTaskVO_.configVersion, owner.task.getConfigVersion())
                .set(SlbVmInstanceConfigTaskVO_.retryNumber, owner.task.getRetryNumber() + 1L)
                .set(SlbVmInstanceConfigTaskVO_.lastFailedReason, error.getDetails())
                .update();

        // The check uses the same in-memory count. For example, retryNumber 5 gives 6 > 5 and
        // fires the event, while 4 gives 5 and does not. The caller is failed either way.
        if (owner.task.getRetryNumber() + 1L > 5L) {
            owner.base.fireSlbVmConfigFailedCanonicalEvent(owner.task);
        }

        owner.completion.fail(error);
    }
}
