/*
 * Adapts a NoErrorCompletion to the Completion interface, so a step that can fail still just
 * finishes its caller. success and fail each pass through three layers before their bodies run:
 * the thread-context before-advice, the async-backup around advice, then the single-call guard.
 * The success body calls done directly. The fail body logs the error details at info level and
 * then calls done. The caller therefore cannot tell the two outcomes apart.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class OvsKvmBackend$7 extends Completion {
    final OvsKvmBackend backend;
    /**
     * The only downstream callback; both outcomes end with done on it.
     */
    private final NoErrorCompletion completion;

    OvsKvmBackend$7(OvsKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups,
            NoErrorCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this};
        // Closure 3 leads to success_aroundBody2, so the single-call guard sits inside the
        // async-backup advice.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new OvsKvmBackend$7$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCode};
        // Failure is layered the same way: closure 7 leads to fail_aroundBody6, which wraps the
        // logging body in the single-call guard.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new OvsKvmBackend$7$AjcClosure7(args));
    }

    static final void success_aroundBody0(OvsKvmBackend$7 callback) {
        callback.completion.done();
    }

    // guards the success body so it runs at most once
    static final void success_aroundBody2(OvsKvmBackend$7 callback) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{callback};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new OvsKvmBackend$7$AjcClosure1(args));
    }

    static final void fail_aroundBody4(OvsKvmBackend$7 callback, ErrorCode errorCode) {
        // Only the error details survive, in the log; done takes no argument, so nothing of the
        // error reaches the caller.
        OvsKvmBackend.logger.info(errorCode.getDetails());
        callback.completion.done();
    }

    // guards the fail body so it runs at most once
    static final void fail_aroundBody6(OvsKvmBackend$7 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[]{callback, errorCode};
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new OvsKvmBackend$7$AjcClosure5(args));
    }
}
