package org.fenlario.network.ovn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;

// Completion that moves the flow on once the packages are uninstalled; the body is woven by AspectJ
class OvnController$14$1 extends NoErrorCompletion {
    /**
     * The flow step that created this completion. It is stored but never read here.
     */
    final OvnController$14 flow;
    private final org.fenlario.header.core.workflow.FlowTrigger trigger;

    OvnController$14$1(final OvnController$14 flow, final AsyncBackup[] entryAsyncBackups, final FlowTrigger trigger) {
        super(entryAsyncBackups);
        this.flow = flow;
        this.trigger = trigger;
        // This runs last, after both fields are assigned, so the aspect receives a fully built
        // object.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // The trigger is reached only if this advice proceeds into the closure. Nothing in done()
        // calls trigger directly.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new OvnController$14$1$AjcClosure3(args));
    }

    static final void done_aroundBody0(OvnController$14$1 instance) {
        // There is no error path. Once this body runs, the flow always moves on, whatever the
        // uninstall outcome was.
        instance.trigger.next();
    }

    // makes sure the completion is called only once
    static final void done_aroundBody2(OvnController$14$1 instance) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = instance;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(instance,
                new OvnController$14$1$AjcClosure1(args));
    }

}
