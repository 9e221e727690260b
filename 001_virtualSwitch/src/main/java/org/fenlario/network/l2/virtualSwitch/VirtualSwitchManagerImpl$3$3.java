/*
 * Completion that runs after the loop over all items finishes. It reloads the interface record
 * into the shared context, so later steps see the current database state rather than the copy held
 * before the loop, and then advances the flow.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class VirtualSwitchManagerImpl$3$3 extends WhileDoneCompletion {
    final VirtualSwitchManagerImpl$3 outer;
    private final VirtualSwitchManagerImpl$2Context ctx;
    private final FlowTrigger trigger;

    VirtualSwitchManagerImpl$3$3(VirtualSwitchManagerImpl$3 outer, AsyncBackup backup, AsyncBackup[] backups, VirtualSwitchManagerImpl$2Context context, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.ctx = context;
        this.trigger = trigger;
    }

    /**
     * The error list is not inspected, so failures of single items never fail the flow.
     */
    public void done(ErrorCodeList errorCodeList) {
        this.ctx.vo = this.outer.outer.dbf.reload(this.ctx.vo);
        this.trigger.next();
    }
}
