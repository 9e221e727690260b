/*
 * Completion that clears the VM's uuid from the outer manager's SlbInstanceConfigSyncThreads when
 * its operation ends. Both callbacks first set thread context through before advice. They then
 * enter AsyncBackupAspect around advice with a closure, whose static body goes through
 * CompletionSingleCallAspect and a second closure before the removal runs.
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

class SlbGroupConfigManagerImpl$4 extends Completion {
    final SlbGroupConfigManagerImpl outer;
    /**
     * Its uuid is the key this completion removes from the outer manager's map.
     */
    private final SlbVmInstanceInventory slbVm;
    
    SlbGroupConfigManagerImpl$4(final SlbGroupConfigManagerImpl $outer, final AsyncBackup asyncBackup, final AsyncBackup[] backups, final SlbVmInstanceInventory slbVm) {
        super(asyncBackup, backups);
        this.outer = $outer;
        this.slbVm = slbVm;
        // This is called last in the constructor, after outer and slbVm are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // success and fail both drop the VM's entry from the sync-thread map
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Success chain: AjcClosure3, success_aroundBody2, CompletionSingleCallAspect,
        // AjcClosure1, success_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SlbGroupConfigManagerImpl$4$AjcClosure3(new Object[] { this }));
    }
    
    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        // errorCode is carried in closure slot 1 through AjcClosure7, fail_aroundBody6,
        // CompletionSingleCallAspect and AjcClosure5 to fail_aroundBody4.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SlbGroupConfigManagerImpl$4$AjcClosure7(new Object[] { this, errorCode }));
    }

    static final void success_aroundBody0(final SlbGroupConfigManagerImpl$4 outer) {
        outer.outer.SlbInstanceConfigSyncThreads.remove(outer.slbVm.getUuid());
    }

    static final void success_aroundBody2(final SlbGroupConfigManagerImpl$4 completion) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new SlbGroupConfigManagerImpl$4$AjcClosure1(new Object[] { completion }));
    }

    static final void fail_aroundBody4(final SlbGroupConfigManagerImpl$4 outer, final ErrorCode errorCode) {
        outer.outer.SlbInstanceConfigSyncThreads.remove(outer.slbVm.getUuid());
    }

    static final void fail_aroundBody6(final SlbGroupConfigManagerImpl$4 completion, final ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new SlbGroupConfigManagerImpl$4$AjcClosure5(new Object[] { completion, errorCode }));
    }
}
