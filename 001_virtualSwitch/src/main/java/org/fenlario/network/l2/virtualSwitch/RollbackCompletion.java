/*
 * Ends the return-IP loop of AllocateUsedIpFlow.rollback by resuming the flow's rollback. done
 * passes itself and the error list through the async backup advice, which calls handleDone through
 * RollbackCompletionClosure1.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class RollbackCompletion extends WhileDoneCompletion {
    private final FlowRollback trigger;
    final AllocateUsedIpFlow flow;

    RollbackCompletion(AllocateUsedIpFlow flow, AsyncBackup parent, AsyncBackup[] siblings, FlowRollback trigger) {
        super(parent, siblings);
        this.flow = flow;
        this.trigger = trigger;
        // Registers with the thread-context aspect after its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new RollbackCompletionClosure1(args));
    }

    static final void handleDone(RollbackCompletion completion, ErrorCodeList errorCodeList) {
        // The error list is ignored, so the rollback continues even when some IP returns failed.
        completion.trigger.rollback();
    }
}
