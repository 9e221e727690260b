/*
 * Flow-done handler that reports success to a wrapped completion once a workflow finishes. handle
 * sets the thread context, then runs the async-backup around advice, which reaches
 * handle_aroundBody0 through OvnController$15$AjcClosure1 only if it proceeds.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class OvnController$15 extends FlowDoneHandler {
    private final Completion completion;
    final OvnController controller;
    OvnController$15(final OvnController controller, final AsyncBackup backup, final AsyncBackup[] asyncBackups, final Completion completion) {
        super(backup, asyncBackups);
        this.controller = controller;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // args[0] must be this handler and args[1] the data map, because the closure reads them at
        // those positions.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new OvnController$15$AjcClosure1(args));
    }

    /**
     * The data map is accepted but ignored; this step only ever reports success.
     */
    static final void handle_aroundBody0(OvnController$15 instance, Map data) {
        instance.completion.success();
    }

}
