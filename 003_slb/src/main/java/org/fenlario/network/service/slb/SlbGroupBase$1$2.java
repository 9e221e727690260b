/*
 * Final completion of the While over the slb vms. It stores the collected vip uuids in the flow
 * data under "vipUuids" and moves the flow to its next step. The constructor registers with the
 * thread-context aspect. done routes through the async-backup around advice, whose closure calls
 * done_aroundBody0.
 */
package org.fenlario.network.service.slb;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbGroupBase$1$2 extends WhileDoneCompletion {
    final SlbGroupBase$1 outer;
    private final Map data;
    private final List vipUuids;
    private final FlowTrigger trigger;

     SlbGroupBase$1$2(SlbGroupBase$1 outer, AsyncBackup backup, AsyncBackup[] backups, Map data, List vipUuids, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.data = data;
        this.vipUuids = vipUuids;
        this.trigger = trigger;
        
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(ErrorCodeList errorCodeList) {
        
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SlbGroupBase$1$2$AjcClosure1(new Object[]{this, errorCodeList}));
    }

    final static void done_aroundBody0(SlbGroupBase$1$2 ajc$this, ErrorCodeList errorCodeList) {
        // errorCodeList is never read, so the flow proceeds even when some destroys failed; the
        // list holds only vips of successfully destroyed vms.
        ajc$this.data.put("vipUuids", ajc$this.vipUuids);
        ajc$this.trigger.next();
    }
}
