/*
 * Flow error handler that passes the flow's failing ErrorCode to a caller's Completion through
 * fail. As with the done handler, handle sets the thread context and then runs the body inside the
 * async backup around advice by way of OvnController$11$AjcClosure1.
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

class OvnController$11 extends FlowErrorHandler {
    final OvnController controller;
    private final Completion completion;

    OvnController$11(OvnController controller, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.controller = controller;
        this.completion = completion;
        // Registers this handler with the thread-context aspect after construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        // The order, handler then errCode then data, must match the slots the closure reads back.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new OvnController$11$AjcClosure1(args));
    }

    /**
     * The data map is ignored, and the error goes to the completion as it came.
     */
    static final void handle_aroundBody0(OvnController$11 handler, ErrorCode errCode, Map data) {
        handler.completion.fail(errCode);
    }
}
