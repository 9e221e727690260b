/*
 * Flow done handler that reports a finished flow to a caller's Completion by calling success.
 * handle first sets the thread context and then routes the real body through the async backup
 * around advice, which reaches handle_aroundBody0 through OvnController$10$AjcClosure1.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class OvnController$10 extends FlowDoneHandler {
    final OvnController controller;
    private final Completion completion;

    OvnController$10(OvnController controller, AsyncBackup backup, AsyncBackup[] backups, Completion completion) {
        super(backup, backups);
        this.controller = controller;
        this.completion = completion;
        // Hooks this instance into the thread-context aspect once its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        // The order, handler at index 0 and data at index 1, must match the slots the closure
        // reads back.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new OvnController$10$AjcClosure1(args));
    }

    /**
     * The data map is not read; only success is reported.
     */
    static final void handle_aroundBody0(OvnController$10 handler, Map data) {
        handler.completion.success();
    }
}
