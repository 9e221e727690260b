/*
 * Completion for creating a host kernel interface that turns the result into a bus reply and then
 * releases the sync chain. Success and failure share the same layering: a thread-context before
 * advice, two nested around advices, and a static body at the centre. Both bodies answer the
 * original message with the one reply object passed in and then call chain.next. A reply is sent
 * before the chain moves on, whichever way creation ends.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceReply;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceInventory;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$6$1 extends ReturnValueCompletion<HostKernelInterfaceVO> {
    VirtualSwitchManagerImpl$6$1(VirtualSwitchManagerImpl$6 self, AsyncBackup backup, AsyncBackup[] backups, CreateHostKernelInterfaceReply reply, CreateHostKernelInterfaceMsg msg, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = self;
        this.reply = reply;
        this.msg = msg;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final CreateHostKernelInterfaceReply reply;

    private final CreateHostKernelInterfaceMsg msg;

    private final SyncTaskChain chain;

    final VirtualSwitchManagerImpl$6 outer;

    @Override
    public void success(HostKernelInterfaceVO vo) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        // async-backup advice wraps the single-call advice, which wraps success_aroundBody0
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new VirtualSwitchManagerImpl$6$1$AjcClosure3(new Object[]{this, vo}));
    }

    static final void success_aroundBody0(VirtualSwitchManagerImpl$6$1 self, HostKernelInterfaceVO vo) {
        // The record is converted to an inventory before logging, so the reply carries the
        // inventory form rather than the VO itself.
        HostKernelInterfaceInventory inv = HostKernelInterfaceInventory.valueOf(vo);
        VirtualSwitchManagerImpl.logger.debug(String.format("successfully create hostKernelInterface[uuid:%s]", inv.getUuid()));
        self.reply.setInventory(inv);
        // Replying before chain.next means the next queued task for this L2 network and host is
        // not released until the caller has been sent its answer.
        self.outer.outer.bus.reply(self.msg, self.reply);
        self.chain.next();
    }

    static final void success_aroundBody2(VirtualSwitchManagerImpl$6$1 self, HostKernelInterfaceVO vo) {
        // Second layer for success: the single-call advice receives the closure and controls
        // whether success_aroundBody0 runs.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new VirtualSwitchManagerImpl$6$1$AjcClosure1(new Object[]{self, vo}));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new VirtualSwitchManagerImpl$6$1$AjcClosure7(new Object[]{this, errorCode}));
    }

    static final void fail_aroundBody4(VirtualSwitchManagerImpl$6$1 self, ErrorCode errorCode) {
        // On failure the same reply object carries the error instead of an inventory. The chain is
        // still advanced, so later tasks on it are not held.
        self.reply.setError(errorCode);
        self.outer.outer.bus.reply(self.msg, self.reply);
        self.chain.next();
    }

    static final void fail_aroundBody6(VirtualSwitchManagerImpl$6$1 self, ErrorCode code) {
        // Second layer for failure, mirroring success_aroundBody2 but handing the failure closure
        // to the single-call advice.
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new VirtualSwitchManagerImpl$6$1$AjcClosure5(new Object[]{self, code}));
    }
}
