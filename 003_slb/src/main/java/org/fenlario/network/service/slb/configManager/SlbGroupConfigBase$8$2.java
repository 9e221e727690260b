/*
 * Runs when the While loop over destroy messages has finished, and moves the flow on whatever the
 * collected error list holds. Failures for single items were already logged and swallowed by the
 * reply callback.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbGroupConfigBase$8$2 extends WhileDoneCompletion {
    final SlbGroupConfigBase$8 outer;
    private final FlowTrigger trigger;

    SlbGroupConfigBase$8$2(SlbGroupConfigBase$8 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // No thread-context before-advice runs here, unlike in the reply callbacks; only the
        // around advice wraps the body.
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errorCodeList};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new SlbGroupConfigBase$8$2$AjcClosure1(args));
    }

    /**
     * errorCodeList is never read, so even a list with an error for every VM still leads to
     * trigger.next().
     */
    static final void done_aroundBody0(SlbGroupConfigBase$8$2 doneCompletion, ErrorCodeList errorCodeList) {
        doneCompletion.trigger.next();
    }
}
