/*
 * Completion for a kernel-interface deletion that runs inside a sync chain task. On both success
 * and failure it first reports the outcome to the enclosing flow's trigger and then releases the
 * chain, so the next queued task on that chain can start either way.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class VirtualSwitchManagerImpl$5$6$1$1 extends Completion {
    VirtualSwitchManagerImpl$5$6$1$1(VirtualSwitchManagerImpl$5$6$1 self, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = self;
        this.innerTrigger = trigger;
        this.chain = chain;
    }

    private final FlowTrigger innerTrigger;

    private final SyncTaskChain chain;

    final VirtualSwitchManagerImpl$5$6$1 outer;

    @Override
    public void success() {
        this.innerTrigger.next();
        this.chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        this.innerTrigger.fail(errorCode);
        this.chain.next();
    }
}
