/*
 * Loop-end handler whose done() calls trigger.next() directly, without the thread-context or
 * async-backup advice that SlbGroupBase$2$2 applies; the passed error list is ignored, so the flow
 * always advances.
 */
package org.fenlario.network.service.slb;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbGroupBase$2$3 extends WhileDoneCompletion {

    public void done(ErrorCodeList errorCodeList) {
        trigger.next();
    }

    SlbGroupBase$2$3(SlbGroupBase$2 outer, AsyncBackup parent, AsyncBackup[] parents, FlowTrigger trigger) {
        super(parent, parents);
        this.outer = outer;
        this.trigger = trigger;
    }

    final SlbGroupBase$2 outer;
    private final FlowTrigger trigger;
}
