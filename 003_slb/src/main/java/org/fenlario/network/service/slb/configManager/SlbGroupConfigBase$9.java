/*
 * A flow-done handler that reports success to the given completion when the flow chain ends.
 * handle first runs the thread-context before-advice. It then hands the body to
 * AsyncBackupAspect's around advice as a SlbGroupConfigBase$9$AjcClosure1, which calls
 * handle_aroundBody0.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SlbGroupConfigBase$9 extends FlowDoneHandler {
    final SlbGroupConfigBase outer;
    private final Completion completion;

    SlbGroupConfigBase$9(final SlbGroupConfigBase outer, final AsyncBackup backup, final AsyncBackup[] backups, final Completion completion) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        // Runs after outer and completion are assigned, so this advice sees both fields set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(final Map data) {
        SetThreadContextAspect
                .aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SlbGroupConfigBase$9$AjcClosure1(new Object[] {this, data}));
    }

    /**
     * The data map is not read; the body only signals success.
     */
    static final void handle_aroundBody0(SlbGroupConfigBase$9 handler, Map data) {
        handler.completion.success();
    }
}
