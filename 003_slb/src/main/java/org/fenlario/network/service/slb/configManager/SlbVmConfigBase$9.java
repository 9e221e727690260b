/*
 * Runs one chain task that brings the load-balancer VM configuration of its outer object in line
 * for one group. run first sets the thread context, then passes itself and the chain through the
 * AsyncBackupAspect around advice; run_aroundBody2 wraps the same pair in the LogSafeAspect
 * advice. The real work is in run_aroundBody0, which calls refreshSelf and then picks a branch. If
 * the outer object has no config tasks, it refreshes the whole group through access$4. Otherwise
 * it steps through each task with While, and each step goes through AsyncSafeAspect into access$6.
 * Both branches end in a callback built from the stored completion and the chain.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.network.service.slb.SlbGroupInventory;

class SlbVmConfigBase$9 extends ChainTask {
    /**
     * Outer instance that owns the config state; the task body reads its self field and calls
     * refreshSelf, access$4 and access$6 on it.
     */
    final SlbVmConfigBase outer;
    /**
     * Group handed to access$4 when no config tasks are pending; the per-task branch does not use
     * it.
     */
    private final SlbGroupInventory group;
    /**
     * Completion passed twice into each finishing callback of run_aroundBody0.
     */
    private final Completion completion;
    /**
     * Static join point for lambda$0, which Factory.makeJP combines with the live task and wcompl;
     * it is set once in the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Must run when the class loads, so that ajc$tjp_0 is assigned before any
        // runConfigTaskStep call builds a join point from it.
        ajc$preClinit();
    }

    SlbVmConfigBase$9(SlbVmConfigBase base, AsyncBackup backup, AsyncBackup[] backups,
            SlbGroupInventory inventory, Completion completion) {
        super(backup, backups);
        outer = base;
        group = inventory;
        this.completion = completion;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // Because this sits in a finally block, the PassMaskWordsAspect after advice runs even
            // when the HasThreadContextAspect advice throws.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // Every task created from the same outer object reports that object's signature, so they
        // share one sync key.
        return outer.getThreadSyncSignature();
    }

    @Override
    public void run(SyncTaskChain chain) {
        // Thread context is set before anything else in run, including the wrapped task body.
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Closure state holds this in slot 0 and chain in slot 1.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new SlbVmConfigBase$9$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // Fixed name, identical for every instance of this task.
        return "slb-vm-config-sync";
    }

    /**
     * Runs one pending config task under the AsyncSafeAspect around advice and passes the While
     * step completion along with it.
     */
    private void runConfigTaskStep(SlbVmInstanceConfigTaskInventory task, WhileCompletion wcompl) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, task, wcompl);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // Slot order is this, task, wcompl and point, which matches the parameters of
        // lambda$0_aroundBody4.
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = task;
        args[2] = wcompl;
        args[3] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SlbVmConfigBase$9$AjcClosure5(args),
                point);
    }

    // without pending config tasks the whole group is refreshed, otherwise each pending task is run
    static final void run_aroundBody0(SlbVmConfigBase$9 ajc$this, SyncTaskChain chain) {
        // Runs refreshSelf before self's config task list is read on the next line.
        ajc$this.outer.refreshSelf();
        if (ajc$this.outer.self.getConfigTasks().isEmpty()) {
            // Empty task list: access$4 is called with the group and the flag true, and callback
            // $9$1 receives the completion and chain.
            SlbVmConfigBase.access$4(ajc$this.outer, ajc$this.group, true,
                    new SlbVmConfigBase$9$1(ajc$this, ajc$this.completion, new AsyncBackup[0],
                    ajc$this.completion, chain));
        } else {
            // Each list item is cast to SlbVmInstanceConfigTaskInventory and run with its own
            // WhileCompletion; after the loop, $9$3 receives the completion and chain.
            new While(ajc$this.outer.self.getConfigTasks())
                    .each((item, whileCompletion) -> ajc$this.runConfigTaskStep((SlbVmInstanceConfigTaskInventory) item, whileCompletion))
                    .run(new SlbVmConfigBase$9$3(ajc$this, ajc$this.completion, new AsyncBackup[0],
                    ajc$this.completion, chain));
        }
    }

    static final void run_aroundBody2(SlbVmConfigBase$9 task, SyncTaskChain chain) {
        // Second wrapping layer: LogSafeAspect around advice gets the task and a closure over task
        // and chain.
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SlbVmConfigBase$9$AjcClosure1(args));
    }

    static final void lambda$0_aroundBody4(SlbVmConfigBase$9 ajc$this, SlbVmInstanceConfigTaskInventory task,
            WhileCompletion wcompl, JoinPoint point) {
        // Hands the task to access$6 with callback $9$2, which holds wcompl and the task so the
        // While step can be finished from it.
        SlbVmConfigBase.access$6(ajc$this.outer, task,
                new SlbVmConfigBase$9$2(ajc$this, wcompl, new AsyncBackup[0], task, wcompl));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SlbVmConfigBase.java", SlbVmConfigBase$9.class);
        // Describes lambda$0 as a void method-execution taking task and wcompl; runConfigTaskStep
        // uses it for every join point it makes.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                "org.fenlario.network.service.slb.configManager.SlbVmConfigBase$9",
                "org.fenlario.network.service.slb.configManager.SlbVmInstanceConfigTaskInventory:org.fenlario.header.core.WhileCompletion",
                "task:wcompl", "", "void"), 453);
    }
}
