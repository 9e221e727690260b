/*
 * Finishes the caller's Completion with success when the flow chain reports that it is done.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

// completes the caller once the flow chain has finished
class SlbGroupConfigBase$4 extends FlowDoneHandler {
    final SlbGroupConfigBase outer;

    private final Completion completion;

    SlbGroupConfigBase$4(SlbGroupConfigBase outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            Completion completion) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.completion = completion;
        // The after-advice runs only after completion is assigned, so the field is already set
        // when the advice sees this handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        // The thread-context before-advice runs first and the around advice second, so success()
        // is called only after both have been entered.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, data};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new SlbGroupConfigBase$4$AjcClosure1(args));
    }

    /**
     * Static body reached through SlbGroupConfigBase$4$AjcClosure1; it ignores the data map and
     * only signals success.
     */
    static final void handle_aroundBody0(SlbGroupConfigBase$4 handler, Map data) {
        handler.completion.success();
    }
}
