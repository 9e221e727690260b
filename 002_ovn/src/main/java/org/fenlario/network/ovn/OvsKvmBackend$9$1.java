/*
 * Completion passed to addOvsPort by the dst-host-add-ovs-port flow step. It moves the step's flow
 * trigger on when ports are added and fails it with the error code otherwise. Each callback first
 * runs SetThreadContextAspect before advice and then passes through AsyncBackupAspect around
 * advice. The *_aroundBody2 and *_aroundBody6 methods add a CompletionSingleCallAspect around
 * layer, and numbered closures let each layer proceed.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class OvsKvmBackend$9$1 extends Completion {
    /**
     * Flow trigger of the enclosing step, advanced by next() or stopped by fail() once the port
     * add finishes.
     */
    private final FlowTrigger trigger;
    final OvsKvmBackend$9 outer;

    OvsKvmBackend$9$1(OvsKvmBackend$9 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        outer = flow;
        this.trigger = trigger;
        super(backup, backups);
        // Registers the new completion with HasThreadContextAspect after construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new OvsKvmBackend$9$1$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        // Slot 0 holds this completion and slot 1 the error code; AjcClosure7 takes the error code
        // from slot 1 of this array.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new OvsKvmBackend$9$1$AjcClosure7(args));
    }

    static final void success_aroundBody0(OvsKvmBackend$9$1 ajc$this) {
        // Advances the flow to its next step; this is the body that the success advice layers
        // wrap.
        ajc$this.trigger.next();
    }

    static final void success_aroundBody2(OvsKvmBackend$9$1 ajc$this) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = ajc$this;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this,
                new OvsKvmBackend$9$1$AjcClosure1(args));
    }

    static final void fail_aroundBody4(OvsKvmBackend$9$1 ajc$this, ErrorCode errorCode) {
        // Passes the ErrorCode unchanged to the flow trigger.
        ajc$this.trigger.fail(errorCode);
    }

    static final void fail_aroundBody6(OvsKvmBackend$9$1 ajc$this, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = ajc$this;
        args[1] = errorCode;
        // Second advice layer on the failure path; the array again holds this completion and the
        // error code.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this,
                new OvsKvmBackend$9$1$AjcClosure5(args));
    }
}
