package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Reports the update result to both the flow and the sync chain.
 */
class VirtualSwitchManagerImpl$25$1$1 extends Completion {
    final VirtualSwitchManagerImpl$25$1 this$2;
    private final FlowTrigger val$trigger;
    private final SyncTaskChain val$chain;

    VirtualSwitchManagerImpl$25$1$1(VirtualSwitchManagerImpl$25$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, SyncTaskChain chain) {
        super(backup, backups);
        this.this$2 = outer;
        this.val$trigger = trigger;
        this.val$chain = chain;
    }

    @Override
    public void success() {
        this.val$trigger.next();
        this.val$chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The flow fails, but chain.next() still runs so queued tasks with the same signature are
        // not blocked.
        this.val$trigger.fail(errorCode);
        this.val$chain.next();
    }
}
