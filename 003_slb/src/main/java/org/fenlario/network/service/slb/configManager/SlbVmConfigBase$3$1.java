/*
 * Both success() and fail() first apply SetThreadContextAspect and then hand a closure to
 * AsyncBackupAspect's around advice. That closure leads to success_aroundBody2 or
 * fail_aroundBody6, which wrap a further closure in CompletionSingleCallAspect. The innermost
 * bodies are success_aroundBody0 and fail_aroundBody4. Both bodies notify the caller's completion
 * before calling chain.next(), so the queue advances only after the caller has been told. The VM
 * is reached as outer.base.self, which gives the uuid whose row receives the new config version.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.slb.SlbVmInstanceVO;
import org.fenlario.network.service.slb.SlbVmInstanceVO_;

/**
 * Callback for the listener-destroy task. On success it records the pushed config version. On
 * either outcome it passes the result on and then frees the task queue.
 */
class SlbVmConfigBase$3$1 extends Completion {
    /**
     * The enclosing destroy task; success_aroundBody0 goes through outer.base.self to get the VM
     * uuid.
     */
    final SlbVmConfigBase$3 outer;

    /**
     * Set by the task from its own version; it is written to configVersion only on success, so a
     * failed destroy leaves the stored version unchanged.
     */
    private final long version;
    private final Completion completion;
    /**
     * Queue that ran the task; each outcome must call next() exactly once here, or later tasks
     * with the same sync signature are never started.
     */
    private final SyncTaskChain chain;

    SlbVmConfigBase$3$1(SlbVmConfigBase$3 outer,AsyncBackup backup, AsyncBackup[] backups, long version, Completion completion, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.version = version;
        this.completion = completion;
        this.chain = chain;
        // After-advice runs once all fields are assigned, so the aspect sees a fully built
        // callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        // The thread context is applied before the backup advice, so everything inside the closure
        // runs with it.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SlbVmConfigBase$3$1$AjcClosure3(new Object[]{this}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SlbVmConfigBase$3$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    // body of success(), reached through the aspect closures
    static final void success_aroundBody0(SlbVmConfigBase$3$1 callback) {
        // Updates only the SlbVmInstanceVO row whose uuid matches this VM; for example, with
        // version 7 that row's configVersion becomes 7 before the caller is notified.
        SQL.New(SlbVmInstanceVO.class).eq(ResourceVO_.uuid, callback.outer.base.self.getUuid()).set(SlbVmInstanceVO_.configVersion, callback.version).update();
        callback.completion.success();
        // Called after success() so the caller sees the new version before the next queued task
        // can run.
        callback.chain.next();
    }

    static final void success_aroundBody2(SlbVmConfigBase$3$1 callback) {
        // The single-call aspect wraps the body, so the body is reached through this layer and
        // never directly.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(callback,
                new SlbVmConfigBase$3$1$AjcClosure1(new Object[]{callback}));
    }

    // body of fail(), reached through the aspect closures
    static final void fail_aroundBody4(SlbVmConfigBase$3$1 callback, ErrorCode errorCode) {
        // The failure path writes nothing to the database and only forwards the error code
        // unchanged.
        callback.completion.fail(errorCode);
        callback.chain.next();
    }

    static final void fail_aroundBody6(SlbVmConfigBase$3$1 callback, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(callback,
                new SlbVmConfigBase$3$1$AjcClosure5(new Object[]{callback, errorCode}));
    }
}
