/*
 * Chain task that creates a host kernel interface for one L2 network and host while holding the
 * chain named for that pair. run sets the thread context and then reaches run_aroundBody0 through
 * two around advices. That body calls createHostKernelInterface with a completion that replies to
 * the message and advances the chain.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceReply;

class VirtualSwitchManagerImpl$6 extends ChainTask {
    VirtualSwitchManagerImpl$6(VirtualSwitchManagerImpl self, AsyncBackup backup, AsyncBackup[] backups, CreateHostKernelInterfaceMsg msg, CreateHostKernelInterfaceReply reply) {
        super(backup, backups);
        this.outer = self;
        this.msg = msg;
        this.reply = reply;
        // The try/finally makes the mask-words aspect step run even if the thread-context step
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    private final CreateHostKernelInterfaceMsg msg;

    private final CreateHostKernelInterfaceReply reply;

    final VirtualSwitchManagerImpl outer;

    @Override
    public String getSyncSignature() {
        // Derived only from the message's L2 network and host uuids, so all create requests for
        // one pair share one signature. The delete task built from the same inputs shares it too.
        return outer.getL2NetworkOnHostThreadName(msg.getL2NetworkUuid(), msg.getHostUuid());
    }

    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // async-backup advice wraps the log-safe advice, which wraps run_aroundBody0
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VirtualSwitchManagerImpl$6$AjcClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        return String.format("create-host-kernel-interface-on-l2[uuid:%s]-host[uuid:%s]", msg.getL2NetworkUuid(), msg.getHostUuid());
    }

    static final void run_aroundBody0(VirtualSwitchManagerImpl$6 self, SyncTaskChain chain) {
        // The message is passed as the completion's backup and the chain as its backup array. The
        // chain is not advanced here, only by the completion once creation succeeds or fails.
        self.outer.createHostKernelInterface(self.msg,
                new VirtualSwitchManagerImpl$6$1(self, self.msg, new AsyncBackup[]{chain}, self.reply, self.msg, chain));
    }

    static final void run_aroundBody2(VirtualSwitchManagerImpl$6 self, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self,
                new VirtualSwitchManagerImpl$6$AjcClosure1(new Object[]{self, chain}));
    }
}
