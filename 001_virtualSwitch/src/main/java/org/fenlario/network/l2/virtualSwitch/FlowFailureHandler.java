/*
 * Workflow error handler that passes the failing ErrorCode on to a Completion. handle restores the
 * thread context, then runs handleBody through AsyncBackupAspect's around advice via
 * FlowFailureHandlerClosure. handleBody calls completion.fail with the error and ignores the
 * workflow data map.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class FlowFailureHandler extends FlowErrorHandler {
    private final Completion completion;

    FlowFailureHandler(
        L2VirtualSwitchNetworkFactory factory,
        AsyncBackup backup,
        AsyncBackup[] backups,
        Completion com
    ) {
        super(backup, backups);
        this.factory = factory;
        completion = com;
        // Applied after the completion field is set, so the after advice sees a complete handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        // restore the thread context, then run the body under the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new FlowFailureHandlerClosure(new Object[] { this, errCode, data }));
    }

    static void handleBody(
        FlowFailureHandler handler,
        ErrorCode errCode,
        Map data
    ) {
        // Only the error code reaches the caller; the data map carries nothing further, and
        // success is reported by FlowSuccessHandler instead.
        handler.completion.fail(errCode);
    }

    final L2VirtualSwitchNetworkFactory factory;
}
