/*
 * Chain task that deletes one host kernel interface while holding the sync chain named for an L2
 * network and host pair. The chain goes to the completion built in run, and only that completion
 * advances it, once the deletion finishes either way.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.HostInventory;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;

class VirtualSwitchManagerImpl$5$6$1 extends ChainTask {
    VirtualSwitchManagerImpl$5$6$1(VirtualSwitchManagerImpl$5$6 self, AsyncBackup backup, AsyncBackup[] backups, HostInventory host, APIDeleteHostKernelInterfaceMsg fakeMsg, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = self;
        this.host = host;
        this.fakeMsg = fakeMsg;
        this.innerTrigger = trigger;
    }

    private final HostInventory host;

    private final APIDeleteHostKernelInterfaceMsg fakeMsg;

    private final FlowTrigger innerTrigger;

    final VirtualSwitchManagerImpl$5$6 outer;

    @Override
    public String getSyncSignature() {
        // Built from the enclosing context's L2 network uuid and this host's uuid, the same inputs
        // the create task uses, so deletions and creations for one pair share a signature.
        return outer.outer.outer.getL2NetworkOnHostThreadName(outer.outer.ctx.pvo.getL2NetworkUuid(), host.getUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        outer.outer.outer.deleteHostKernelInterface(fakeMsg, true,
                new VirtualSwitchManagerImpl$5$6$1$1(this, chain, new AsyncBackup[0], innerTrigger, chain));
    }

    @Override
    public String getName() {
        return String.format("delete-host-kernel-interface-%s", fakeMsg.getUuid());
    }
}
