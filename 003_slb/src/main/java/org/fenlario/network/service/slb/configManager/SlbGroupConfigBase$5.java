/*
 * Fails the caller's Completion with the flow's error code when the flow chain reports an error.
 * It follows the done handler's pattern, but passes the error on instead of signalling success.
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

class SlbGroupConfigBase$5 extends FlowErrorHandler {
    final SlbGroupConfigBase outer;

    private final Completion completion;

    SlbGroupConfigBase$5(SlbGroupConfigBase outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups,
            Completion completion) {
        super(asyncBackup, asyncBackups);
        this.outer = outer;
        this.completion = completion;
        // As in the done handler, the after-advice runs once completion is stored.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // Before-advice runs first, then the around advice wraps the body; errCode and data are
        // packed after this, in the order the closure reads them.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, errCode, data};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new SlbGroupConfigBase$5$AjcClosure1(args));
    }

    /**
     * The data map is dropped; only the error code reaches the caller, unchanged.
     */
    static final void handle_aroundBody0(SlbGroupConfigBase$5 handler, ErrorCode errCode, Map data) {
        handler.completion.fail(errCode);
    }
}
