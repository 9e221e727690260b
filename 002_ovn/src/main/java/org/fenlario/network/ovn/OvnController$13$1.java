/*
 * Completion for stopping the ovs service on a host, and done always advances the flow. The call
 * nests two around advices. done sets the thread context and enters the async backup advice with
 * closure 3. Its body, done_aroundBody2, enters the single-call advice with closure 1, whose body
 * done_aroundBody0 finally calls next.
 */
package org.fenlario.network.ovn;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;

class OvnController$13$1 extends NoErrorCompletion {
    final OvnController$13 outer;
    private final FlowTrigger trigger;

    OvnController$13$1(OvnController$13 outer, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backups);
        this.outer = outer;
        this.trigger = trigger;
        // Registers this completion with the thread-context aspect after construction.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = this;
        // Closure 3 leads to the single-call guard and not straight to next; passing closure 1
        // here would bypass that guard.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this,
                new OvnController$13$1$AjcClosure3(args));
    }

    /**
     * Body reached last, once both advices have proceeded.
     */
    static final void done_aroundBody0(OvnController$13$1 completion) {
        completion.trigger.next();
    }

    // the single-call guard runs inside the async backup advice
    static final void done_aroundBody2(OvnController$13$1 completion) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = completion;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(completion,
                new OvnController$13$1$AjcClosure1(args));
    }
}
