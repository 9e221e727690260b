/*
 * Adapts a Completion onto a flow trigger. success advances the flow with next. fail hands the
 * same ErrorCode to trigger.fail, so the caller's error reaches the flow unchanged.
 */
package org.fenlario.network.ovn;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class OvnController$10$1 extends Completion {
    final OvnController$10 outer;
    private final FlowTrigger trigger;

    OvnController$10$1(OvnController$10 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
    }

    public void success() {
        this.trigger.next();
    }

    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
    }
}
