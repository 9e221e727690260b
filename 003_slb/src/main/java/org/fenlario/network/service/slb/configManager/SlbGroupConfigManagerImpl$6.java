/*
 * Completion callback that wraps a caller's Completion around one SLB VM's config task. On success
 * or failure it removes the VM's uuid from the outer manager's SlbInstanceConfigSyncThreads, then
 * passes the same outcome to the wrapped completion, so the caller hears of the result only after
 * the entry is gone. The public success and fail methods run the SetThreadContextAspect before
 * advice, then the AsyncBackupAspect around advice, then the CompletionSingleCallAspect around
 * advice. Each layer is reached through one of the $6 AjcClosure classes.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

class SlbGroupConfigManagerImpl$6 extends Completion {
    final SlbGroupConfigManagerImpl outer;
    private final org.fenlario.network.service.slb.SlbVmInstanceInventory slbVm;

    /**
     * The caller's completion. It receives the same outcome this callback gets, including the same
     * ErrorCode object.
     */
    private final Completion completion;
    SlbGroupConfigManagerImpl$6(SlbGroupConfigManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups,
            org.fenlario.network.service.slb.SlbVmInstanceInventory inventory, Completion completion) {
        super(backup, backups);
        this.outer = impl;
        this.slbVm = inventory;
        this.completion = completion;
        // The after advice runs once all three fields are assigned, as the last step of
        // construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SlbGroupConfigManagerImpl$6$AjcClosure3(args));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SlbGroupConfigManagerImpl$6$AjcClosure7(args));
    }

    // actual success handling, run inside the single-call aspect
    static final void success_aroundBody0(SlbGroupConfigManagerImpl$6 self) {
        // The entry is removed before the caller is told, so code that the wrapped completion runs
        // already finds no entry for this uuid.
        self.outer.SlbInstanceConfigSyncThreads.remove(self.slbVm.getUuid());

        self.completion.success();
    }

    static final void success_aroundBody2(SlbGroupConfigManagerImpl$6 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        // The closure built here leads to success_aroundBody0, so the removal and the forward run
        // inside the single-call aspect.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SlbGroupConfigManagerImpl$6$AjcClosure1(args));
    }

    // actual failure handling, run inside the single-call aspect
    static final void fail_aroundBody4(SlbGroupConfigManagerImpl$6 self, final ErrorCode errorCode) {
        self.outer.SlbInstanceConfigSyncThreads.remove(self.slbVm.getUuid());

        // The error is forwarded unchanged, and nothing is logged here.
        self.completion.fail(errorCode);
    }

    static final void fail_aroundBody6(SlbGroupConfigManagerImpl$6 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SlbGroupConfigManagerImpl$6$AjcClosure5(args));
    }
}
