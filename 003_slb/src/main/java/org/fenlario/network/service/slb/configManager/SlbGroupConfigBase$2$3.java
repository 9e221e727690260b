/*
 * Runs when the destroy loop ends and always continues the flow with next(), so per-VM errors
 * collected in the ErrorCodeList do not fail the flow.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbGroupConfigBase$2$3 extends WhileDoneCompletion {
    private final FlowTrigger trigger;

    SlbGroupConfigBase$2$3(SlbGroupConfigBase$2 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger flowTrigger) {
        super(backup, backups);
        this.trigger = flowTrigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        this.trigger.next();
    }
}
