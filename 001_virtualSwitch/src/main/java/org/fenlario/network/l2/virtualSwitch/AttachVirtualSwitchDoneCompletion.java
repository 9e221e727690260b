/*
 * Ends a workflow step after an asynchronous loop finishes. If any iteration recorded an error,
 * the collected errors are merged into one error code by Platform.multiErr and the step fails.
 * Otherwise the workflow continues with the next flow.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class AttachVirtualSwitchDoneCompletion extends WhileDoneCompletion {
    final AttachVirtualSwitchFlow flow;
    private final FlowTrigger trigger;

    AttachVirtualSwitchDoneCompletion(AttachVirtualSwitchFlow flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        if (errorCodeList.hasError()) {
            // One failed iteration is enough to fail the whole step, even if every other iteration
            // succeeded.
            trigger.fail(Platform.multiErr(errorCodeList));
        } else {
            trigger.next();
        }
    }
}
