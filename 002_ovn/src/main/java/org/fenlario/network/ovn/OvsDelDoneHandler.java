/*
 * Flow done-handler for a delete flow, built the same way as OvsAddDoneHandler. handle sets the
 * thread context and goes through AsyncBackupAspect's around advice to handleDone, which only
 * calls success on the stored completion.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class OvsDelDoneHandler extends FlowDoneHandler {
    final OvsKvmBackend backend;
    private final Completion completion;

    OvsDelDoneHandler(OvsKvmBackend backend, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Completion completion) {
        super(asyncBackup, asyncBackups);
        this.backend = backend;
        this.completion = completion;
        // Runs HasThreadContextAspect's after advice once both fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // dispatches the body through the thread-context and async-backup aspects
    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new OvsDelDoneHandlerClosure(args));
    }

    static final void handleDone(OvsDelDoneHandler handler, Map data) {
        // The flow's data map is not read, and success is signalled as soon as the flow is done.
        handler.completion.success();
    }
}
