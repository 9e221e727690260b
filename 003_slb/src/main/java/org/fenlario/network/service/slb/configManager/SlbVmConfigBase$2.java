/*
 * A queued task that pushes an SLB instance's certificates and listeners to the vyos load-balancer
 * backend. Its body refreshes the instance, finds the guest NIC on the public network, and stamps
 * that NIC's MAC and the full-log and stats-log flags onto every listener. It then calls
 * refreshCertsAndListeners with a SlbVmConfigBase$2$1 callback. The body never calls chain.next()
 * itself; that callback does so on both outcomes.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;

class SlbVmConfigBase$2 extends ChainTask {
    final SlbVmConfigBase base;
    private final SlbVmLoadBalancerStruct struct;
    private final Completion completion;

    SlbVmConfigBase$2(final SlbVmConfigBase base, final AsyncBackup backup, final AsyncBackup[] backups, final SlbVmLoadBalancerStruct struct, final Completion completion) {
        super(backup, backups);
        this.base = base;
        this.struct = struct;
        this.completion = completion;
        // The finally block makes the mask-words advice run even if the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        return base.getThreadSyncSignature();
    }

    // Woven path: thread context, async backup, then log-safe wrapper before the actual body
    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SlbVmConfigBase$2$AjcClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        return "slb-vm-async-refresh-listeners";
    }

    static final void run_aroundBody0(final SlbVmConfigBase$2 task, final SyncTaskChain chain) {
        // refreshSelf is called before any read of self, so the NIC lookup and the backend call
        // below see whatever it leaves in self.
        task.base.refreshSelf();
        // Picks the first guest NIC whose L3 network uuid equals the instance's public network
        // uuid, and yields null when none matches.
        final VmNicInventory pubNic = task.base.self.getGuestNics().stream().filter(nic -> nic.getL3NetworkUuid().equals(task.base.self.getPublicNetworkUuid())).findFirst().orElse(null);
        for (final VirtualRouterLoadBalancerBackend.LbTO listener : task.struct.listeners) {
            // Listeners are changed in place inside the struct. A failure record persisted later
            // by the callback therefore carries these MACs and log flags.
            listener.setPublicNic(pubNic.getMac());
            listener.setEnableFullLog(task.base.vyosLbBackend.enableFullLog(listener, task.base.self));
            listener.setEnableStatsLog(task.base.vyosLbBackend.enableStatsLog(listener));
        }
        // The callback gets the completion as backup and as target, plus the chain and the struct,
        // so it can finish the chain and record a failure.
        task.base.vyosLbBackend.refreshCertsAndListeners(task.base.self, task.struct.getCerts(), task.struct.listeners, true, new SlbVmConfigBase$2$1(task, task.completion, new AsyncBackup[0], task.completion, chain, task.struct));
    }

    /**
     * Runs the task body inside the log-safe advice, with AjcClosure1 as its proceed target.
     */
    static final void run_aroundBody2(final SlbVmConfigBase$2 task, final SyncTaskChain chain) {
        final LogSafeAspect aspectOf = LogSafeAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SlbVmConfigBase$2$AjcClosure1(new Object[]{task, chain}));
    }
}
