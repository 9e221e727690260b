/*
 * Success handler for the inner kernel-interface chain: when that chain finishes, it advances the
 * outer flow's trigger. handle sets the thread context, then hands a closure to the AsyncBackup
 * around advice, and the closure reaches handleAction, which calls next on the stored trigger.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class CreateKernelInterfaceDoneHandler extends FlowDoneHandler {
    final CreateHostKernelInterfaceFlow outer;
    /**
     * Trigger of the enclosing flow; calling next on it resumes the outer chain.
     */
    private final FlowTrigger extTrigger;

    CreateKernelInterfaceDoneHandler(CreateHostKernelInterfaceFlow outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger extTrigger) {
        super(backup, backups);
        this.outer = outer;
        this.extTrigger = extTrigger;
        // Runs the thread-context aspect's after-construction advice on this object; handle later
        // runs the matching before advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Index 0 holds the handler and index 1 the data map, the positions the closure reads.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        // the handler body runs inside the AsyncBackup advice
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new CreateKernelInterfaceDoneHandlerAjcClosure1(args));
    }

    /**
     * The data map is unused; success only moves the outer flow forward.
     */
    static final void handleAction(CreateKernelInterfaceDoneHandler handler, Map data) {
        handler.extTrigger.next();
    }
}
