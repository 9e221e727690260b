/*
 * Works like SlbGroupBase$1$2 but without any aspect calls: done puts the vip uuid list into the
 * flow data under "vipUuids" and calls trigger.next(), ignoring the error list.
 */
package org.fenlario.network.service.slb;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbGroupBase$1$3 extends WhileDoneCompletion {
    final SlbGroupBase$1 outer;
    private final Map data;
    private final List vipUuids;
    private final FlowTrigger trigger;

     SlbGroupBase$1$3(SlbGroupBase$1 outer, AsyncBackup backup, AsyncBackup[] backups, Map data, List vipUuids, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.data = data;
        this.vipUuids = vipUuids;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // The map entry is the same list object, not a copy.
        data.put("vipUuids", vipUuids);
        trigger.next();
    }
}
