/*
 * Chain task that runs a single host kernel interface update behind a signature built from the L2
 * network and host, so updates for the same network on the same host run one at a time. run hands
 * the prepared update message to the manager along with a completion that advances both the flow
 * and the chain.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$25$1 extends ChainTask {
    final VirtualSwitchManagerImpl$25 outer;
    private final HostKernelInterfaceVO vo;
    private final APIUpdateHostKernelInterfaceMsg fakeMsg;
    private final FlowTrigger trigger;

    VirtualSwitchManagerImpl$25$1(VirtualSwitchManagerImpl$25 outer, AsyncBackup backup, AsyncBackup[] backups, HostKernelInterfaceVO vo, APIUpdateHostKernelInterfaceMsg fakeMsg, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.vo = vo;
        this.fakeMsg = fakeMsg;
        this.trigger = trigger;
    }

    /**
     * Tasks that return equal signatures share one queue. The key is built from the interface's L2
     * network UUID and its host UUID.
     */
    public String getSyncSignature() {
        return this.outer.outer.getL2NetworkOnHostThreadName(this.vo.getL2NetworkUuid(), this.vo.getHostUuid());
    }

    public void run(SyncTaskChain chain) {
        // The completion is given the chain so it can release the chain once the manager's
        // access$14 call reports back. No chain.next call is made here.
        VirtualSwitchManagerImpl.access$14(this.outer.outer, this.fakeMsg, true, new VirtualSwitchManagerImpl$25$1$1(this, chain, new AsyncBackup[0], this.trigger, chain));
    }

    public String getName() {
        return String.format("update-host-kernel-interface-%s", this.fakeMsg.getUuid());
    }
}
