/*
 * Completion handed to doDeleteSlbGroup by the delete-slb-group task in SlbGroupBase$5. success()
 * and fail() each pass through two layers before their real bodies run: thread context plus
 * async-backup advice via AjcClosure3 or AjcClosure7, then CompletionSingleCallAspect advice via
 * AjcClosure1 or AjcClosure5. Both real bodies delete the SlbGroupVO row keyed by the message's
 * group uuid, reply to the deletion message and call chain.next(); the failure body also sets the
 * error code on the reply first.
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbGroupBase$5$1 extends Completion {

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SlbGroupBase$5$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SlbGroupBase$5$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(SlbGroupBase$5$1 completion) {
        // The row is removed here on success and again in fail_aroundBody4 on failure, so either
        // outcome drops the SlbGroupVO record for this uuid.
        completion.outer.base.dbf.removeByPrimaryKey(completion.msg.getSlbGroupUuid(), SlbGroupVO.class);

        // The reply is sent before chain.next(), and both paths call chain.next(), so the task
        // chain advances whatever the outcome.
        completion.outer.base.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    // guards success() so that the completion is called only once
    static final void success_aroundBody2(SlbGroupBase$5$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
                new SlbGroupBase$5$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(SlbGroupBase$5$1 completion, ErrorCode errorCode) {
        completion.outer.base.dbf.removeByPrimaryKey(completion.msg.getSlbGroupUuid(), SlbGroupVO.class);
        // The error has to be set before bus.reply, since the reply object is sent as it stands at
        // that call.
        completion.reply.setError(errorCode);

        completion.outer.base.bus.reply(completion.msg, completion.reply);
        completion.chain.next();
    }

    // guards fail() so that the completion is called only once
    static final void fail_aroundBody6(SlbGroupBase$5$1 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
                new SlbGroupBase$5$1$AjcClosure5(args));
    }

    SlbGroupBase$5$1(SlbGroupBase$5 outer, AsyncBackup parent, AsyncBackup[] parents, SlbGroupDeletionMsg msg, SlbGroupDeletionReply reply, SyncTaskChain chain) {
        super(parent, parents);
        this.outer = outer;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SlbGroupBase$5 outer;
    private final SlbGroupDeletionMsg msg;
    private final SlbGroupDeletionReply reply;
    /**
     * The task chain of SlbGroupBase$5; run_aroundBody0 there also passes it as this completion's
     * parent.
     */
    private final SyncTaskChain chain;
}
