/*
 * Completion that forwards success or failure to another completion held in a field. Each call
 * goes through two layers of around advice, first the async-backup advice and then the single-call
 * advice, and only if both proceed is the wrapped completion reached. Success runs through
 * OvnController$17$AjcClosure3, success_aroundBody2 and OvnController$17$AjcClosure1 to
 * success_aroundBody0; failure runs through OvnController$17$AjcClosure7, fail_aroundBody6 and
 * OvnController$17$AjcClosure5 to fail_aroundBody4.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class OvnController$17 extends Completion {
    /**
     * The completion that receives the final success or failure; this class adds no logic of its
     * own between its caller and it.
     */
    private final Completion completion;
    final OvnController controller;
    OvnController$17(final OvnController controller, final AsyncBackup backup, final AsyncBackup[] asyncBackups, final Completion completion) {
        super(backup, asyncBackups);
        this.controller = controller;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The outer closure is passed here, so the single-call advice runs inside the async-backup
        // advice rather than around it.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new OvnController$17$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 1 holds the error code because both fail closures read it from state[1].
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new OvnController$17$AjcClosure7(args));
    }

    static final void success_aroundBody0(OvnController$17 instance) {
        instance.completion.success();
    }

    // makes sure the completion is called only once
    static final void success_aroundBody2(OvnController$17 instance) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = instance;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(instance,
                new OvnController$17$AjcClosure1(args));
    }

    /**
     * Last step of the fail chain; the error code arrives here unchanged from fail.
     */
    static final void fail_aroundBody4(OvnController$17 instance, ErrorCode errorCode) {
        instance.completion.fail(errorCode);
    }

    // makes sure the completion is called only once
    static final void fail_aroundBody6(OvnController$17 instance, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = instance;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(instance,
                new OvnController$17$AjcClosure5(args));
    }

}
