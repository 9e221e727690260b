/*
 * Done handler of the SLB group deletion flow: handle() sets the thread context, then passes
 * itself and the flow data through the async-backup around advice to handle_aroundBody0, which
 * reports success on the stored completion. The flow data map is carried along but not read.
 */
package org.fenlario.network.service.slb;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SlbGroupBase$3 extends FlowDoneHandler {

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SlbGroupBase$3$AjcClosure1(args));
    }

    static final void handle_aroundBody0(SlbGroupBase$3 handler, Map data) {
        handler.completion.success();
    }

    SlbGroupBase$3(SlbGroupBase base, AsyncBackup parent, AsyncBackup[] parents, Completion completion) {
        super(parent, parents);
        this.base = base;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final SlbGroupBase base;
    /**
     * The caller's completion; this class only calls success() on it, while the failure side is
     * reported by SlbGroupBase$4.
     */
    private final Completion completion;
}
