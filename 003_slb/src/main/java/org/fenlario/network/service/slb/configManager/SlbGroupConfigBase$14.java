/*
 * Error handler for the group configuration flow, which forwards the flow's ErrorCode unchanged to
 * the caller's Completion. handle() first runs the SetThreadContextAspect before-advice. It then
 * lets AsyncBackupAspect run handle_aroundBody0 through SlbGroupConfigBase$14$AjcClosure1.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class SlbGroupConfigBase$14 extends FlowErrorHandler {
    private final Completion completion;

    SlbGroupConfigBase$14(SlbGroupConfigBase slbGroupConfigBase, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode err, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new SlbGroupConfigBase$14$AjcClosure1(new Object[]{this, err, data}));
    }

    static final void handle_aroundBody0(SlbGroupConfigBase$14 handler, ErrorCode err, Map data) {
        // Only the error is passed on; the flow data map is not examined.
        handler.completion.fail(err);
    }
}
