/*
 * Error handler of the SLB group deletion flow: handle() sets the thread context, then sends the
 * handler, error code and flow data through the async-backup around advice to handle_aroundBody0,
 * which fails the stored completion with that same error code. The flow data is not read.
 */
package org.fenlario.network.service.slb;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SlbGroupBase$4 extends FlowErrorHandler {

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SlbGroupBase$4$AjcClosure1(args));
    }

    static final void handle_aroundBody0(SlbGroupBase$4 handler, ErrorCode errCode, Map data) {
        // The error code passes through unchanged, so the caller sees the flow's own failure
        // cause.
        handler.completion.fail(errCode);
    }

    SlbGroupBase$4(SlbGroupBase base, AsyncBackup parent, AsyncBackup[] parents, Completion completion) {
        super(parent, parents);
        this.base = base;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SlbGroupBase base;
    private final Completion completion;
}
