/*
 * Adapts the successful end of a workflow to a Completion. handle sets the thread context, goes
 * through the async backup advice and a closure, and the body calls success on the stored
 * completion. The flow data map reaches the body but is not read, so its contents have no effect
 * on the outcome.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VirtualSwitchDoneHandler extends FlowDoneHandler {
    final VirtualSwitchManagerImpl manager;
    private final Completion completion;

    VirtualSwitchDoneHandler(VirtualSwitchManagerImpl manager, AsyncBackup dirt, AsyncBackup[] batchdirt,
                             Completion completion) {
        super(dirt, batchdirt);
        this.manager = manager;
        this.completion = completion;
        // Registration with the thread context advice follows storing the completion, so the
        // advice sees a complete object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The handler goes at index 0 and the data map at index 1, the positions the closure reads
        // back.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new VirtualSwitchDoneHandlerAjcClosure1(args));
    }

    // advised body, invoked through the around closure
    static final void handle_aroundBody0(VirtualSwitchDoneHandler handler, Map data) {
        handler.completion.success();
    }
}
