package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

/**
 * Runs after every iteration. Errors collected in errorCodeList do not stop the flow.
 */
class VirtualSwitchManagerImpl$3$3 extends WhileDoneCompletion {
    final VirtualSwitchManagerImpl$3 this$1;
    private final VirtualSwitchManagerImpl$2Context val$ctx;
    private final FlowTrigger val$trigger;

    VirtualSwitchManagerImpl$3$3(VirtualSwitchManagerImpl$3 outer, AsyncBackup backup, AsyncBackup[] backups, VirtualSwitchManagerImpl$2Context context, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$ctx = context;
        this.val$trigger = trigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        // Reloaded so later steps see the database state rather than the copy held before the
        // loop.
        this.val$ctx.vo = (HostKernelInterfaceVO) this.this$1.this$0.dbf.reload(this.val$ctx.vo);
        this.val$trigger.next();
    }
}
