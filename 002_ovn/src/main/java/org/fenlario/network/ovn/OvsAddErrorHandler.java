/*
 * Flow error-handler that passes an add flow's failure to a Completion. handle sets the thread
 * context, then gives a closure to AsyncBackupAspect's around advice. The closure calls
 * handleError, which fails the stored completion with the flow's own error code.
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

class OvsAddErrorHandler extends FlowErrorHandler {
    final OvsKvmBackend backend;
    private final Completion completion;

    OvsAddErrorHandler(OvsKvmBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // dispatches the body through the thread-context and async-backup aspects
    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slots hold this handler, the error code and the data map, in the order the closure reads
        // them back.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new OvsAddErrorHandlerClosure(args));
    }

    static final void handleError(OvsAddErrorHandler handler, ErrorCode errCode, Map data) {
        // The error code is passed on unchanged, and the data map is not used.
        handler.completion.fail(errCode);
    }
}
