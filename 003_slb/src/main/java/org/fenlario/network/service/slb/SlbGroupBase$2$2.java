/*
 * Handler that runs when the While loop over VIPs in SlbGroupBase$2 completes. done() packs itself
 * and the error list into an array and hands a closure to the async-backup around advice, which
 * reaches done_aroundBody0 and advances the flow trigger. The error list is not examined here, so
 * the trigger always advances, whatever the iterations reported.
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbGroupBase$2$2 extends WhileDoneCompletion {

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new SlbGroupBase$2$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(SlbGroupBase$2$2 completion, ErrorCodeList errorCodeList) {
        completion.trigger.next();
    }

    SlbGroupBase$2$2(SlbGroupBase$2 outer, AsyncBackup parent, AsyncBackup[] parents, FlowTrigger trigger) {
        super(parent, parents);
        this.outer = outer;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SlbGroupBase$2 outer;
    private final FlowTrigger trigger;
}
