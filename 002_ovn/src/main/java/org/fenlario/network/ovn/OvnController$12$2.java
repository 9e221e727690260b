/*
 * Final completion for the nic detach loop in remove-ovn-nics. done sets no thread context and
 * goes straight into the async backup around advice. The advice's body moves the flow on in both
 * cases. With an empty cause list it calls next at once; otherwise it logs the collected causes as
 * a warning before calling next.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class OvnController$12$2 extends WhileDoneCompletion {
    final OvnController$12 outer;
    private final FlowTrigger trigger;

    OvnController$12$2(OvnController$12 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        // Registers this completion with the thread-context aspect after construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new OvnController$12$2$AjcClosure1(args));
    }

    static final void done_aroundBody0(OvnController$12$2 completion, ErrorCodeList errorCodeList) {
        // Detach errors are only warned about, so this step never fails the flow.
        if (errorCodeList.getCauses().isEmpty()) {
            completion.trigger.next();
        } else {
            OvnController.logger.warn(String.format("detach vmnic failed, because %s", errorCodeList.getReadableDetails()));
            completion.trigger.next();
        }

    }
}
