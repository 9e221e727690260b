/*
 * Flow error handler that turns a failed flow into a failure of the caller's return-value
 * completion. The constructor registers the instance with the thread-context aspect. handle sets
 * the thread context first, then hands a closure over its arguments to the async-backup around
 * advice. Only when that advice proceeds does the static body call completion.fail with the error.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VirtualSwitchManagerImpl$5 extends FlowErrorHandler {
    VirtualSwitchManagerImpl$5(VirtualSwitchManagerImpl self, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion) {
        super(backup, backups);
        this.outer = self;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    private final ReturnValueCompletion completion;

    final VirtualSwitchManagerImpl outer;

    @Override
    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // the actual body runs in handle_aroundBody0 through the around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new VirtualSwitchManagerImpl$5$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(VirtualSwitchManagerImpl$5 self, ErrorCode errCode, Map data) {
        // The flow's error code is forwarded untouched; the data map is not read, and this handler
        // has no success path.
        self.completion.fail(errCode);
    }
}
