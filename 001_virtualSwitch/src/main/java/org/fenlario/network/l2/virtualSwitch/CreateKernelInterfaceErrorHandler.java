/*
 * Failure handler for the inner kernel-interface chain: it passes the chain's error code to the
 * outer flow's trigger, so a failing step fails the enclosing flow. handle sets the thread context
 * and runs a closure inside the AsyncBackup around advice; the closure calls handleAction, which
 * calls fail on the stored trigger.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class CreateKernelInterfaceErrorHandler extends FlowErrorHandler {
    final CreateHostKernelInterfaceFlow outer;
    private final FlowTrigger extTrigger;

    CreateKernelInterfaceErrorHandler(CreateHostKernelInterfaceFlow outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger extTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.extTrigger = extTrigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds the handler, 1 the error code and 2 the data map, matching the positions
        // the closure reads.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        // the handler body runs inside the AsyncBackup advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new CreateKernelInterfaceErrorHandlerAjcClosure1(args));
    }

    static final void handleAction(CreateKernelInterfaceErrorHandler handler, ErrorCode errCode, Map data) {
        // The error code is forwarded unchanged and the data map is unused.
        handler.extTrigger.fail(errCode);
    }
}
