/*
 * Flow-error handler that passes a workflow failure on to a wrapped completion. handle sets the
 * thread context and runs the async-backup around advice; if that advice proceeds,
 * OvnController$16$AjcClosure1 calls handle_aroundBody0, which fails the completion with the same
 * error code.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class OvnController$16 extends FlowErrorHandler {
    private final Completion completion;
    final OvnController controller;
    OvnController$16(final OvnController controller, final AsyncBackup backup, final AsyncBackup[] asyncBackups, final Completion completion) {
        super(backup, asyncBackups);
        this.controller = controller;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The order in this array (handler, error code, data) matches the indices the closure
        // reads, so reordering it breaks the casts there.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new OvnController$16$AjcClosure1(args));
    }

    /**
     * The data map is not used; only the error code is forwarded.
     */
    static final void handle_aroundBody0(OvnController$16 instance, ErrorCode errCode, Map data) {
        instance.completion.fail(errCode);
    }

}
