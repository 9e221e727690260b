/*
 * Answers an APICreateOvnControllerVmEvent once controller VM creation reports back. Both success
 * and fail first call the SetThreadContextAspect before advice. They then pass through two nested
 * around advices: AsyncBackupAspect runs a closure that calls the aroundBody2 or aroundBody6 step,
 * and that step runs CompletionSingleCallAspect with a closure that calls aroundBody0 or
 * aroundBody4. Only those innermost steps touch the event and publish it on the manager's bus, so
 * nothing is published unless both advices run their closures.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class OvnControllerManagerImpl$1 extends ReturnValueCompletion<OvnControllerVmInstanceInventory> {

    /**
     * Owning manager, read only for its bus when the event is published.
     */
    final OvnControllerManagerImpl manager;

    /**
     * The single event this completion fills and publishes, carrying either the inventory or the
     * error.
     */
    private final APICreateOvnControllerVmEvent event;

    OvnControllerManagerImpl$1(final OvnControllerManagerImpl manager, final AsyncBackup backup, final AsyncBackup[] backups, final APICreateOvnControllerVmEvent event){
        super(backup, backups);
        this.manager = manager;
        this.event = event;
        // The fields are assigned before this advice call, so the aspect receives a fully set up
        // instance.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(OvnControllerVmInstanceInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the inventory; the closures read only slot 1 and take the
        // target from run's arguments.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new OvnControllerManagerImpl$1$AjcClosure3(state));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new OvnControllerManagerImpl$1$AjcClosure7(state));
    }

    // the aroundBody methods are invoked from the AspectJ closures
    static final void success_aroundBody0(OvnControllerManagerImpl$1 self, OvnControllerVmInstanceInventory returnValue) {
        self.event.setInventory(returnValue);
        // The inventory is set first so that subscribers receive it together with the event.
        self.manager.bus.publish(self.event);
    }

    static final void success_aroundBody2(OvnControllerManagerImpl$1 self, OvnControllerVmInstanceInventory returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, new OvnControllerManagerImpl$1$AjcClosure1(state));
    }

    static final void fail_aroundBody4(OvnControllerManagerImpl$1 self, ErrorCode errorCode) {
        self.event.setError(errorCode);
        // The error and the success flag are both set before the publish, because subscribers
        // inspect this same event object.
        self.event.setSuccess(false);
        self.manager.bus.publish(self.event);
    }

    static final void fail_aroundBody6(OvnControllerManagerImpl$1 self, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] state = new Object[2];
        state[0] = self;
        state[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, new OvnControllerManagerImpl$1$AjcClosure5(state));
    }
}
