/*
 * Adapts a failed workflow to a Completion. handle sets the thread context, passes through the
 * async backup advice and a closure, and the body forwards the error code to fail on the stored
 * completion. The data map is carried along every step but never read.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VirtualSwitchErrorHandler extends FlowErrorHandler {
    final VirtualSwitchManagerImpl manager;
    private final Completion completion;

    VirtualSwitchErrorHandler(VirtualSwitchManagerImpl manager, AsyncBackup dirt, AsyncBackup[] batchdirt,
                              Completion completion) {
        super(dirt, batchdirt);
        this.manager = manager;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // There are three slots: the handler at 0, the error code at 1 and the data map at 2,
        // matching what the closure casts.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new VirtualSwitchErrorHandlerAjcClosure1(args));
    }

    // advised body, invoked through the around closure
    static final void handle_aroundBody0(VirtualSwitchErrorHandler handler, ErrorCode errCode, Map data) {
        // Only the error code is forwarded, so the completion's fail decides what the caller
        // finally sees.
        handler.completion.fail(errCode);
    }
}
