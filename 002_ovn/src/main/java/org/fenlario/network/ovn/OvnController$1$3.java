/*
 * Final completion for a While loop that moves the flow on in every case. With no recorded causes
 * it calls next directly. With causes it first logs them as a warning and then still calls next,
 * so detach errors never fail the flow.
 */
package org.fenlario.network.ovn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class OvnController$1$3 extends WhileDoneCompletion {
    final OvnController$1 outer;
    private final FlowTrigger trigger;

    OvnController$1$3(OvnController$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        if (errorCodeList.getCauses().isEmpty()) {
            this.trigger.next();
        } else {
            OvnController.logger.warn(String.format("detach vmnic failed, because %s", errorCodeList.getReadableDetails()));
            this.trigger.next();
        }

    }
}
