/*
 * Flow done handler that signals a NoErrorCompletion once a workflow finishes. handle sets the
 * thread context, then runs handle_aroundBody0 inside the async-backup around advice via a
 * closure, and that body calls completion.done.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class OvsKvmBackend$16 extends FlowDoneHandler {
    private final NoErrorCompletion completion;
    final OvsKvmBackend backend;

    OvsKvmBackend$16(OvsKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, NoErrorCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void handle_aroundBody0(OvsKvmBackend$16 handler, Map data) {
        // The flow data is not consulted; reaching the end of the flow is enough to report done.
        handler.completion.done();
    }

    @Override
    public void handle(Map data) {
        // the body runs inside the async-backup aspect via the closure
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Two slots: the handler itself in slot 0 and the flow data in slot 1, matching the
        // closure's casts.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new OvsKvmBackend$16$AjcClosure1(args));
    }
}
