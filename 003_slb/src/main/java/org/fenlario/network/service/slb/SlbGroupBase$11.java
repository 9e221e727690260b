/*
 * Chain task "update-slb-group" that applies name, description and offering changes from an update
 * message to the stored slb group, publishes the resulting inventory and releases the chain.
 * Control passes from run through the thread-context before advice and the async-backup around
 * advice via AjcClosure3 to run_aroundBody2. From there the log-safe around advice via AjcClosure1
 * leads to run_aroundBody0, which does the work. The task is queued under the group's thread sync
 * signature.
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class SlbGroupBase$11 extends ChainTask {
    final SlbGroupBase group;
    private final APIUpdateSlbGroupMsg msg;
    private final APIUpdateSlbGroupEvent event;

    SlbGroupBase$11(SlbGroupBase group, AsyncBackup backup, AsyncBackup[] backups, APIUpdateSlbGroupMsg msg, APIUpdateSlbGroupEvent event) {
        super(backup, backups);
        this.msg = msg;
        this.event = event;
        this.group = group;
        
        try
        {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
        finally
        {
            // Placed in finally so the mask-words advice still runs if the thread-context advice
            // throws.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        return group.getThreadSyncSignature();
    }

    public void run(SyncTaskChain chain) {
        //run inside thread context
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SlbGroupBase$11$AjcClosure3(new Object[]{this, chain}));
    }

    final static void run_aroundBody0(SlbGroupBase$11 ajc$this, SyncTaskChain chain) {
        SlbGroupVO slbGroupVO = ajc$this.group.dbf.findByUuid(ajc$this.msg.getUuid(), SlbGroupVO.class);
        // A field is copied only when the message value is non-null and differs from the stored
        // one. For example, a null name keeps the stored name, and a name equal to the stored one
        // leaves update false.
        boolean update = false;
        if (ajc$this.msg.getName() != null && !ajc$this.msg.getName().equals(slbGroupVO.getName())) {
            slbGroupVO.setName(ajc$this.msg.getName());
            update = true;
        }

        if (ajc$this.msg.getDescription() != null && !ajc$this.msg.getDescription().equals(slbGroupVO.getDescription())) {
            slbGroupVO.setDescription(ajc$this.msg.getDescription());
            update = true;
        }

        if (ajc$this.msg.getSlbOfferingUuid() != null && !ajc$this.msg.getSlbOfferingUuid().equals(slbGroupVO.getSlbOfferingUuid())) {
            slbGroupVO.setSlbOfferingUuid(ajc$this.msg.getSlbOfferingUuid());
            update = true;
        }

        if (update) {
            // The database is written only if some field changed; otherwise the row as loaded is
            // published.
            slbGroupVO = ajc$this.group.dbf.updateAndRefresh(slbGroupVO);
        }

        ajc$this.event.setInventory(SlbGroupInventory.valueOf(slbGroupVO));
        ajc$this.group.bus.publish(ajc$this.event);
        // Called after the event is published, releasing the chain for the next queued task.
        chain.next();
    }

    final static void run_aroundBody2(SlbGroupBase$11 ajc$this, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(ajc$this, new SlbGroupBase$11$AjcClosure1(new Object[]{ajc$this, chain}));
    }

    public String getName() {
        return "update-slb-group";
    }
}
