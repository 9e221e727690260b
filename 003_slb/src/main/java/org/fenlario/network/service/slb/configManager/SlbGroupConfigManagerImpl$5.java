/*
 * Completion callback that ends a config sync for one SLB VM. On success or failure it writes a
 * debug line and removes the VM's uuid from the outer manager's SlbInstanceConfigSyncThreads. It
 * passes the result to no other completion. Each public callback first runs the
 * SetThreadContextAspect before advice. It then hands a closure to the AsyncBackupAspect around
 * advice. That closure leads to success_aroundBody2 or fail_aroundBody6, which wrap a second
 * closure in the CompletionSingleCallAspect around advice. The second closure reaches the
 * success_aroundBody0 or fail_aroundBody4 body.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.service.slb.SlbVmInstanceVO;

class SlbGroupConfigManagerImpl$5 extends Completion {
    final SlbGroupConfigManagerImpl outer;
    /**
     * Held as a VO rather than an inventory. Its uuid is both logged and used as the key removed
     * from the sync map.
     */
    private final org.fenlario.network.service.slb.SlbVmInstanceVO slbVm;

    SlbGroupConfigManagerImpl$5(SlbGroupConfigManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups,
            org.fenlario.network.service.slb.SlbVmInstanceVO vo) {
        super(backup, backups);
        outer = impl;
        slbVm = vo;
        // The HasThreadContextAspect after advice runs on the finished object, once both fields
        // are set, as the last step of construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The closure carries this callback as args[0]. The around advice decides when the
        // closure's body runs.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new SlbGroupConfigManagerImpl$5$AjcClosure3(args));
    }

    @Override
    public void fail(final ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new SlbGroupConfigManagerImpl$5$AjcClosure7(args));
    }

    // actual success handling, run inside the single-call aspect
    static final void success_aroundBody0(SlbGroupConfigManagerImpl$5 self) {
        SlbGroupConfigManagerImpl.logger.debug(String.format("slb instance[uuid:%s] config sync task finished", self.slbVm.getUuid()));

        // The same removal is done on failure, so a finished task's entry is dropped whatever its
        // outcome.
        self.outer.SlbInstanceConfigSyncThreads.remove(self.slbVm.getUuid());
    }

    static final void success_aroundBody2(SlbGroupConfigManagerImpl$5 self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        // This is the inner layer: the single-call aspect gets the callback and a closure that
        // leads to success_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new SlbGroupConfigManagerImpl$5$AjcClosure1(args));
    }

    // actual failure handling, run inside the single-call aspect
    static final void fail_aroundBody4(SlbGroupConfigManagerImpl$5 self, final ErrorCode errorCode) {
        SlbGroupConfigManagerImpl.logger.debug(String.format("slb instance[uuid:%s] config sync task failed:%s",self.slbVm.getUuid(),errorCode.getDetails()));
        // The error details go only into the debug log and are not passed anywhere else.
        self.outer.SlbInstanceConfigSyncThreads.remove(self.slbVm.getUuid());
    }

    static final void fail_aroundBody6(SlbGroupConfigManagerImpl$5 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new SlbGroupConfigManagerImpl$5$AjcClosure5(args));
    }
}
