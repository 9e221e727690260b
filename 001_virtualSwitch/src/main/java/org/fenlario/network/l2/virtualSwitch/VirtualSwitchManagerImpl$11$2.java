/*
 * Completion for the whole While loop over ReturnIpMsgs in return-old-ip-in-db. done sends its
 * body through the async-backup around advice, and the body runs once every item has reported
 * done.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class VirtualSwitchManagerImpl$11$2 extends WhileDoneCompletion {
    private final VirtualSwitchManagerImpl$2Context ctx;
    private final FlowTrigger trigger;
    final VirtualSwitchManagerImpl$11 outer;

    VirtualSwitchManagerImpl$11$2(
            VirtualSwitchManagerImpl$11 flow,
            AsyncBackup asyncBackup,
            AsyncBackup[] asyncBackupArr,
            VirtualSwitchManagerImpl$2Context ctx,
            FlowTrigger trigger) {
        super(asyncBackup, asyncBackupArr);
        this.outer = flow;
        this.ctx = ctx;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * errorCodeList is passed through but never read, so errors from individual returns do not
     * fail the flow.
     */
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new VirtualSwitchManagerImpl$11$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    static final void done_aroundBody0(VirtualSwitchManagerImpl$11$2 completion, ErrorCodeList errorCodeList) {
        // Reloading replaces the context's copy of the interface row with the one stored in the
        // database, so later steps work from that, and only then does the flow advance.
        completion.ctx.vo = completion.outer.outer.dbf.reload(completion.ctx.vo);
        completion.trigger.next();
    }
}
