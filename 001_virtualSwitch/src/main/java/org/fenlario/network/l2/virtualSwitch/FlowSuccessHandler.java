/*
 * Workflow done handler that reports success to a Completion. handle restores the thread context,
 * then runs handleBody through AsyncBackupAspect's around advice via FlowSuccessHandlerClosure.
 * handleBody calls completion.success() and ignores the workflow data map.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class FlowSuccessHandler extends FlowDoneHandler {
    private final Completion completion;

    FlowSuccessHandler(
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
    public void handle(Map data) {
        // restore the thread context, then run the body under the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new FlowSuccessHandlerClosure(new Object[] { this, data }));
    }

    static void handleBody(
        FlowSuccessHandler handler,
        Map data
    ) {
        // Nothing from the data map is returned; the completion only learns that the workflow
        // finished.
        handler.completion.success();
    }

    final L2VirtualSwitchNetworkFactory factory;
}
