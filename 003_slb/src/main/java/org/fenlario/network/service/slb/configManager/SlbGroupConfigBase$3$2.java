/*
 * Runs when the refresh-listeners loop ends and moves the flow on. Unlike the reply callbacks,
 * done() calls no SetThreadContextAspect before-advice. It only passes done_aroundBody0 to the
 * AsyncBackupAspect around advice.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbGroupConfigBase$3$2 extends WhileDoneCompletion {
    private final FlowTrigger trigger;

    SlbGroupConfigBase$3$2(SlbGroupConfigBase$3 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.trigger = flowTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SlbGroupConfigBase$3$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(SlbGroupConfigBase$3$2 doneCompletion, ErrorCodeList errorCodeList) {
        // The errorCodeList is ignored, so the flow continues even if every VM failed.
        doneCompletion.trigger.next();
    }
}
