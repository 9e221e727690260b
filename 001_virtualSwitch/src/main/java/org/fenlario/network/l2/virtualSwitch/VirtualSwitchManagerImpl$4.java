/*
 * Done handler at the end of a kernel interface workflow that returns the interface record from
 * the shared context to the caller's completion. handle passes through thread-context and
 * async-backup advice, which run handle_aroundBody0. That body reports an internal error when no
 * record was stored in the context, and reports success with the record otherwise.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VirtualSwitchManagerImpl$4 extends FlowDoneHandler {
    final VirtualSwitchManagerImpl outer;
    private final ReturnValueCompletion completion;
    private final VirtualSwitchManagerImpl$1Context ctx;

    VirtualSwitchManagerImpl$4(VirtualSwitchManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, VirtualSwitchManagerImpl$1Context context, ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = manager;
        this.ctx = context;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        // the around advice invokes handle_aroundBody0 through the closure
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VirtualSwitchManagerImpl$4$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(VirtualSwitchManagerImpl$4 handler, Map data) {
        // A null record means no earlier step filled the context. The caller then gets a failure
        // rather than a null result.
        if (handler.ctx.vo == null) {
            handler.completion.fail(Platform.inerr("cannot find hostKernelInterface", new Object[0]));
        } else {
            handler.completion.success(handler.ctx.vo);
        }
    }
}
