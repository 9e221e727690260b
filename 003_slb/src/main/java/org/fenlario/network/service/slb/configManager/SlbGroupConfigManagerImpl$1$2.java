/*
 * A Completion that reports the outcome of one asynchronous step to a shared WhileCompletion. On
 * success it calls done, and on failure it adds the error and then calls allDone. Each callback
 * goes through three layers in a fixed order. First a thread-context before advice runs, then the
 * async-backup around advice runs a closure. That closure runs the single-call around advice,
 * whose own closure finally runs the static body.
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

class SlbGroupConfigManagerImpl$1$2 extends Completion {
    final SlbGroupConfigManagerImpl$1 outer;
    /**
     * The loop completion that every outcome of this step is reported to.
     */
    private final WhileCompletion wcomp;

    SlbGroupConfigManagerImpl$1$2(SlbGroupConfigManagerImpl$1 outer, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion) {
        super(backup, backups);
        this.outer = outer;
        this.wcomp = completion;
        // Runs right after the fields are set, so the thread-context advice sees a fully built
        // object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this};
        // AjcClosure3 leads to success_aroundBody2, so the single-call advice runs inside the
        // backup advice.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SlbGroupConfigManagerImpl$1$2$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        // args holds the error code at index 1, which the closures read back as state[1].
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SlbGroupConfigManagerImpl$1$2$AjcClosure7(args));
    }

    static final void success_aroundBody0(SlbGroupConfigManagerImpl$1$2 self) {
        // Innermost success body, reached only through AjcClosure1.
        self.wcomp.done();
    }

    static final void success_aroundBody2(SlbGroupConfigManagerImpl$1$2 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self};
        // AjcClosure1 runs success_aroundBody0 when this advice proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SlbGroupConfigManagerImpl$1$2$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SlbGroupConfigManagerImpl$1$2 self, ErrorCode errorCode) {
        // The error is added before allDone is called, so it is already on the WhileCompletion
        // when allDone runs.
        self.wcomp.addError(errorCode);
        self.wcomp.allDone();
    }

    static final void fail_aroundBody6(SlbGroupConfigManagerImpl$1$2 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{self, errorCode};
        // AjcClosure5 runs fail_aroundBody4 when this advice proceeds.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SlbGroupConfigManagerImpl$1$2$AjcClosure5(args));
    }
}
