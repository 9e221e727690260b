/*
 * Receives the result of creating the appliance VM for a newSlbInstanceJob and turns it into the
 * job's reply. Success and fail each call SetThreadContextAspect first. Each then runs inside
 * AsyncBackupAspect and then CompletionSingleCallAspect around advice through the closures, ending
 * in aroundBody0 or aroundBody4. On success the row is reloaded as an OvnControllerVmInstanceVO
 * and the completion receives its inventory. On failure the error goes back through the job's
 * failAndReply.
 */
package org.fenlario.network.ovn;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class OvnControllerManagerImpl$1newSlbInstanceJob$1 extends ReturnValueCompletion<ApplianceVmInventory> {

    /**
     * Owning job, used for the manager's database access and for failing the reply.
     */
    final OvnControllerManagerImpl$1newSlbInstanceJob job;

    /**
     * The completion that the success step finishes; create passes the same object that the job
     * itself holds.
     */
    private final ReturnValueCompletion completion;

    OvnControllerManagerImpl$1newSlbInstanceJob$1(final OvnControllerManagerImpl$1newSlbInstanceJob job, final AsyncBackup backup, final AsyncBackup[] backups, final ReturnValueCompletion completion){
        super(backup, backups);
        this.job = job;
        this.completion = completion;
        // Runs after both fields are set, so the aspect receives a complete instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(ApplianceVmInventory apvm) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        // Slot 0 is this and slot 1 the appliance VM inventory; the closures read slot 1 and get
        // the target from run's arguments.
        state[1] = apvm;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new OvnControllerManagerImpl$1newSlbInstanceJob$1$AjcClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new OvnControllerManagerImpl$1newSlbInstanceJob$1$AjcClosure7(state));
    }

    // the aroundBody methods are invoked from the AspectJ closures
    static final void success_aroundBody0(OvnControllerManagerImpl$1newSlbInstanceJob$1 self, ApplianceVmInventory apvm) {
        // The row is read again by the appliance VM uuid, which must belong to an
        // OvnControllerVmInstanceVO.
        OvnControllerVmInstanceVO vo = self.job.manager.dbf.findByUuid(apvm.getUuid(), OvnControllerVmInstanceVO.class);
        // The reply carries the inventory built from the reloaded row, not the
        // ApplianceVmInventory passed to success.
        self.completion.success(OvnControllerVmInstanceInventory.valueOf(vo));
    }

    static final void success_aroundBody2(OvnControllerManagerImpl$1newSlbInstanceJob$1 self, ApplianceVmInventory apvm) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = apvm;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new OvnControllerManagerImpl$1newSlbInstanceJob$1$AjcClosure1(state));
    }

    static final void fail_aroundBody4(OvnControllerManagerImpl$1newSlbInstanceJob$1 self, ErrorCode errorCode) {
        // Failure reaches the job's completion through failAndReply, not through this object's
        // completion field.
        self.job.failAndReply(errorCode);
    }

    static final void fail_aroundBody6(OvnControllerManagerImpl$1newSlbInstanceJob$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new OvnControllerManagerImpl$1newSlbInstanceJob$1$AjcClosure5(state));
    }
}
