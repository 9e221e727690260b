/*
 * ChainTask that refreshes an SLB VM's listeners as one queued step under the owner's sync
 * signature. run goes through a thread-context before advice, then the AsyncBackup around advice,
 * then the LogSafe around advice. The body first deletes every config task row stored for this VM.
 * It then calls access$4 with the group, the statusCheck flag and a SlbVmConfigBase$7$1
 * completion. The body never calls chain.next itself. The chain advances only when that
 * completion's success or fail runs.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbGroupInventory;

class SlbVmConfigBase$7 extends ChainTask
{
    final SlbVmConfigBase owner;


    private final SlbGroupInventory group;
    /**
     * Passed through unchanged to access$4.
     */
    private final boolean statusCheck;
    private final Completion completion;


    SlbVmConfigBase$7(SlbVmConfigBase owner, AsyncBackup ab, AsyncBackup[] abs, SlbGroupInventory group, boolean statusCheck, Completion completion)
    {
        super(ab,abs);
        this.owner = owner;
        this.group = group;
        this.statusCheck = statusCheck;
        this.completion = completion;

        // The finally block makes the PassMaskWords after advice run even if the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
			PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
		}
    }




    public String getSyncSignature()
    {
        // The sync key comes from the owner, so this task queues with other tasks that share that
        // owner signature.
        return owner.getThreadSyncSignature();
    }




    /**
     * Layered entry point. AjcClosure3 leads to run_aroundBody2, which applies the LogSafe advice
     * whose closure, AjcClosure1, runs run_aroundBody0.
     */
    public void run(SyncTaskChain chain) {SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SlbVmConfigBase$7$AjcClosure3(new Object[]{this, chain}));}

    public String getName()
    {
        return "slb-vm-refresh-listeners-on-start";
    }
    /**
	 * @aspect LogSafeAspect
	 */
	static final void run_aroundBody0(SlbVmConfigBase$7 instance, SyncTaskChain chain) {

        // Removes every SlbVmInstanceConfigTaskVO row for this VM before the refresh is started.
        SQL.New(SlbVmInstanceConfigTaskVO.class)
                .eq(SlbVmInstanceConfigTaskVO_.vmInstanceUuid, instance.owner.self.getUuid())
                .delete();

        // instance.completion is both the AsyncBackup and the delegate of the new completion. The
        // chain is handed over so the completion, not this method, calls next.
        SlbVmConfigBase.access$4(instance.owner, instance.group, instance.statusCheck,
                new SlbVmConfigBase$7$1(instance, instance.completion, new AsyncBackup[0], instance.completion, chain));
    }
	/**
	 * @aspect AsyncBackupAspect
	 */
	static final void run_aroundBody2(SlbVmConfigBase$7 instance, SyncTaskChain chain) {
// Wraps the task body in the LogSafe around advice, passing the task and the chain in the order
// AjcClosure1 reads them.
LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(instance, new SlbVmConfigBase$7$AjcClosure1(new Object[]{instance, chain}));
	}
}
