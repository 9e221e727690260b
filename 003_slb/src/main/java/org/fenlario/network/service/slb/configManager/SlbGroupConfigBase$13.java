/*
 * Done handler for the group configuration flow, which reports success on the caller's Completion.
 * handle() first runs the SetThreadContextAspect before-advice. It then lets AsyncBackupAspect
 * invoke handle_aroundBody0 through SlbGroupConfigBase$13$AjcClosure1.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class SlbGroupConfigBase$13 extends FlowDoneHandler {
    private final Completion completion;

    SlbGroupConfigBase$13(SlbGroupConfigBase slbGroupConfigBase, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new SlbGroupConfigBase$13$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The flow data map is ignored; only success is signalled, with no result value.
     */
    static final void handle_aroundBody0(SlbGroupConfigBase$13 handler, Map data) {
        handler.completion.success();
    }
}
