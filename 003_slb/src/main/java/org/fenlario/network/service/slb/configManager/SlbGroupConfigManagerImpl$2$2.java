/*
 * Per-item callback for the struct loop in SlbGroupConfigManagerImpl$2, linking a Completion to
 * the loop's WhileCompletion. success and fail each run in layers: a SetThreadContextAspect before
 * hook, then AsyncBackupAspect around advice on a closure for the aroundBody2 or aroundBody6
 * method, which places CompletionSingleCallAspect around a second closure that reaches the body
 * working on wcomp. Success tells the loop that this item is done, and failure records the error
 * and ends the loop for the items that remain.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbGroupConfigManagerImpl$2$2 extends Completion {
    final SlbGroupConfigManagerImpl$2 outer;
    private final WhileCompletion wcomp;

    SlbGroupConfigManagerImpl$2$2(SlbGroupConfigManagerImpl$2 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.outer = outer;
        this.wcomp = whileCompletion;
        // Registers the new instance with HasThreadContextAspect once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SlbGroupConfigManagerImpl$2$2$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SlbGroupConfigManagerImpl$2$2$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void success_aroundBody0(SlbGroupConfigManagerImpl$2$2 ajc$this) {
        // done reports just this item as finished, unlike the allDone call in the fail path.
        ajc$this.wcomp.done();
    }

    // Guards against the completion being called more than once
    static final void success_aroundBody2(SlbGroupConfigManagerImpl$2$2 ajc$this) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new SlbGroupConfigManagerImpl$2$2$AjcClosure1(new Object[]{ajc$this}));
    }

    // An error ends the whole loop
    static final void fail_aroundBody4(SlbGroupConfigManagerImpl$2$2 ajc$this, ErrorCode errorCode) {
        // The error is added before allDone so that it is in the list the loop's final callback
        // receives.
        ajc$this.wcomp.addError(errorCode);
        ajc$this.wcomp.allDone();
    }

    static final void fail_aroundBody6(SlbGroupConfigManagerImpl$2$2 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new SlbGroupConfigManagerImpl$2$2$AjcClosure5(new Object[]{ajc$this, errorCode}));
    }
}
