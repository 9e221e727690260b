/*
 * Handles the reply to one slb vm's destroy message. On success it adds the vip uuids found for
 * that vm to the shared list, and on failure it logs a warning. Either way it marks the current
 * While iteration done. The constructor registers with the thread-context aspect. run first
 * restores that context, then hands the body to the async-backup around advice through a closure
 * that calls run_aroundBody0.
 */
package org.fenlario.network.service.slb;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class SlbGroupBase$1$1 extends CloudBusCallBack {
    final SlbGroupBase$1 outer;
    private final SlbVmInstanceVO vm;
    private final List vipUuids;
    private final List uuids;
    private final WhileCompletion wcompl;

    SlbGroupBase$1$1(SlbGroupBase$1 outer, AsyncBackup backup, AsyncBackup[] backups, SlbVmInstanceVO vm, List vipUuids, List uuids, WhileCompletion wcompl) {
        super(backup, backups);
        this.outer = outer;
        this.vm = vm;
        this.vipUuids = vipUuids;
        this.uuids = uuids;
        this.wcompl = wcompl;
        
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        //reply inside thread context
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SlbGroupBase$1$1$AjcClosure1(new Object[]{this, reply}));
    }

    final static void run_aroundBody0(SlbGroupBase$1$1 ajc$this, MessageReply reply) {
        if (!reply.isSuccess()) {
            SlbGroupBase.logger.warn(String.format("delete slb group instance [uuid:%s] failed because %s", ajc$this.vm.getUuid(), reply.getError().getDetails()));
        } else {
            // vipUuids is the list created in SlbGroupBase$1.run and later placed in the flow
            // data, so vms whose destroy failed add nothing to it.
            ajc$this.vipUuids.addAll(ajc$this.uuids);
        }

        // Reached on both branches, so a failed destroy still ends this iteration and the While is
        // not left waiting on it.
        ajc$this.wcompl.done();
    }
}
