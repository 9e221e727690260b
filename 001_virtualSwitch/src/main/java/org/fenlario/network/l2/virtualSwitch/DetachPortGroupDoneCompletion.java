/*
 * Receives the end of the While loop over port groups and moves the workflow on by calling the
 * trigger's next(). done does not act directly; it runs doneBody through AsyncBackupAspect's
 * around advice, via DetachPortGroupDoneCompletionClosure.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class DetachPortGroupDoneCompletion extends WhileDoneCompletion {
    /**
     * Trigger of the DetachPortGroupFlow step that started the loop.
     */
    private final FlowTrigger trigger;

    DetachPortGroupDoneCompletion(
        DetachPortGroupFlow outer,
        AsyncBackup backup,
        AsyncBackup[] backups,
        FlowTrigger trigger
    ) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // run the body under the async-backup advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new DetachPortGroupDoneCompletionClosure(new Object[] { this, errorCodeList }));
    }

    static void doneBody(
        DetachPortGroupDoneCompletion completion,
        ErrorCodeList errorCodeList
    ) {
        // The error list is ignored, so the flow always advances here. This matches
        // DetachPortGroupCallBack, which logs failed detaches but still completes each step.
        completion.trigger.next();
    }

    final DetachPortGroupFlow outer;
}
