/*
 * Flow error handler that passes a failed workflow's error code on to a Completion. handle sets
 * the thread context, then packs itself, the code and the data into an array. It hands a closure
 * over that array to the async-backup around advice, which reaches handle_aroundBody0 and
 * completion.fail.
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

class OvsKvmBackend$14 extends FlowErrorHandler {
    private final Completion completion;
    final OvsKvmBackend backend;

    OvsKvmBackend$14(OvsKvmBackend backend, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        // Runs after both fields are assigned, so the thread-context aspect sees a fully built
        // handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // the body runs inside the async-backup aspect via the closure
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot order matters: the closure casts slot 1 to ErrorCode and slot 2 to Map.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new OvsKvmBackend$14$AjcClosure1(args));
    }

    static final void handle_aroundBody0(OvsKvmBackend$14 handler, ErrorCode errCode, Map data) {
        // The data map is ignored; only the error code reaches the caller.
        handler.completion.fail(errCode);
    }
}
