/*
 * Completion that finishes one queued kernel interface update. On either outcome it reports to the
 * flow trigger first and then releases the sync task chain, so the next task with the same
 * signature can run whether the update succeeded or failed.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class VirtualSwitchManagerImpl$25$1$1 extends Completion {
    final VirtualSwitchManagerImpl$25$1 outer;
    private final FlowTrigger trigger;
    private final SyncTaskChain chain;

    VirtualSwitchManagerImpl$25$1$1(VirtualSwitchManagerImpl$25$1 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        this.chain = chain;
    }

    @Override
    public void success() {
        this.trigger.next();
        this.chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.trigger.fail(errorCode);
        // The chain is released on failure too; without this call, later tasks sharing the
        // signature would stay held back.
        this.chain.next();
    }
}
