/*
 * Queued task that destroys the listeners held in a SlbVmLoadBalancerStruct. run() goes through
 * SetThreadContextAspect, AsyncBackupAspect, AjcClosure3, run_aroundBody2 with LogSafeAspect, and
 * AjcClosure1 into run_aroundBody0. That body refreshes base.self, fills each listener's MAC and
 * log flags, and calls destroyLoadBalancer. The SlbVmConfigBase$4$1 callback records a failed
 * destroy as a config task and is the only place that advances the chain. It shares its sync
 * signature with base's other tasks.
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

class SlbVmConfigBase$4 extends ChainTask {
    final SlbVmConfigBase base;
    /**
     * Holds both the listeners to destroy and the config version that is recorded if the destroy
     * fails.
     */
    private final SlbVmLoadBalancerStruct struct;
    private final Completion completion;

    SlbVmConfigBase$4(SlbVmConfigBase base, AsyncBackup backup, AsyncBackup[] backups, SlbVmLoadBalancerStruct struct, Completion completion) {
        super(backup, backups);
        this.base = base;
        this.struct = struct;
        this.completion = completion;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Uses the same signature source as SlbVmConfigBase$3, so both destroy variants queue
        // behind each other.
        return base.getThreadSyncSignature();
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new SlbVmConfigBase$4$AjcClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        // A fixed name that tells this queued task apart from the synchronous destroy.
        return "slb-vm-async-destroy-load-balancer";
    }

    // body of run(), reached through the aspect closures
    static final void run_aroundBody0(SlbVmConfigBase$4 task, SyncTaskChain chain) {
        // Reloads self before its guest NICs are read, so the public NIC is looked up on current
        // data.
        task.base.refreshSelf();
        // The first NIC on the public L3 network is chosen; with no match it is null.
        VmNicInventory pubNic = task.base.self.getGuestNics().stream().filter(nic -> nic.getL3NetworkUuid().equals(task.base.self.getPublicNetworkUuid())).findFirst().orElse(null);
        // Each LbTO is changed in place, so the same objects inside struct are later serialised
        // into any failure record.
        for (VirtualRouterLoadBalancerBackend.LbTO to : task.struct.listeners) {
            to.setPublicNic(pubNic.getMac());
            to.setEnableFullLog(task.base.vyosLbBackend.enableFullLog(to, task.base.self));
            to.setEnableStatsLog(task.base.vyosLbBackend.enableStatsLog(to));
        }
        // task.completion is passed both as the callback's backup and as the completion it
        // notifies; the chain is released only by that callback.
        task.base.vyosLbBackend.destroyLoadBalancer(task.base.self, task.struct.listeners,
                new SlbVmConfigBase$4$1(task, task.completion, new AsyncBackup[0], task.completion, chain, task.struct));
    }

    static final void run_aroundBody2(SlbVmConfigBase$4 task, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new SlbVmConfigBase$4$AjcClosure1(new Object[]{task, chain}));
    }
}
