/*
 * run() applies the thread context and passes AjcClosure3 to AsyncBackupAspect. That closure calls
 * run_aroundBody2, which wraps AjcClosure1 in LogSafeAspect, and AjcClosure1 finally calls
 * run_aroundBody0. The body fills each listener's public NIC MAC and log flags, then calls
 * destroyLoadBalancer with a SlbVmConfigBase$3$1 callback. The chain is released only from that
 * callback, not from run() itself.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;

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

/**
 * Queued task that destroys the given listeners on the SLB VM through the vyos backend. On success
 * it stores version as the VM's config version.
 */
class SlbVmConfigBase$3 extends ChainTask {
    final SlbVmConfigBase base;
    /**
     * A raw List that run_aroundBody0 casts to LbTO; each element is changed in place before it is
     * sent to the backend.
     */
    private final List listeners;
    private final long version;
    private final Completion completion;

    SlbVmConfigBase$3(SlbVmConfigBase base, AsyncBackup backup, AsyncBackup[] backups, List listeners, long version, Completion completion) {
        super(backup, backups);
        this.base = base;
        this.listeners = listeners;
        this.version = version;
        this.completion = completion;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Tasks that report the same signature from base share one queue, so this destroy runs in
        // turn with them.
        return base.getThreadSyncSignature();
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new SlbVmConfigBase$3$AjcClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        // A fixed task name; the async variant in SlbVmConfigBase$4 uses a different one.
        return "slb-vm-destroy-load-balancer";
    }

    // body of run(), reached through the aspect closures
    static final void run_aroundBody0(SlbVmConfigBase$3 task, SyncTaskChain chain) {
        // Takes the first guest NIC on the VM's public L3 network; with no match the result is
        // null.
        VmNicInventory pubNic = task.base.self.getGuestNics().stream().filter(nic -> nic.getL3NetworkUuid().equals(task.base.self.getPublicNetworkUuid())).findFirst().orElse(null);
        // The MAC is set before the log flags. Only enableFullLog also receives the VM, so its
        // value can depend on that VM.
        for (VirtualRouterLoadBalancerBackend.LbTO to : (List<VirtualRouterLoadBalancerBackend.LbTO>) task.listeners) {
            to.setPublicNic(pubNic.getMac());
            to.setEnableFullLog(task.base.vyosLbBackend.enableFullLog(to, task.base.self));
            to.setEnableStatsLog(task.base.vyosLbBackend.enableStatsLog(to));
        }
        // run does not call chain.next() here; the callback advances the chain after
        // destroyLoadBalancer reports back, and it also carries version and completion.
        task.base.vyosLbBackend.destroyLoadBalancer(task.base.self, task.listeners,
                new SlbVmConfigBase$3$1(task, chain, new AsyncBackup[0], task.version, task.completion, chain));
    }

    static final void run_aroundBody2(SlbVmConfigBase$3 task, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new SlbVmConfigBase$3$AjcClosure1(new Object[]{task, chain}));
    }
}
