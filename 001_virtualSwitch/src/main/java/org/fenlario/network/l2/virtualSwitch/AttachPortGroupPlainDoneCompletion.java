/*
 * Settles a flow step from a While loop's error list, with the same logic as
 * AttachPortGroupDoneCompletion: the step fails when errors were collected and continues
 * otherwise.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class AttachPortGroupPlainDoneCompletion extends WhileDoneCompletion {
    private final FlowTrigger trigger;
    final AttachVlanPortGroupFlow flow;

    AttachPortGroupPlainDoneCompletion(AttachVlanPortGroupFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // One failed item is enough to fail the step, and Platform.multiErr merges all collected
        // errors into the value passed to fail.
        if (errorCodeList.hasError()) {
            trigger.fail(Platform.multiErr(errorCodeList));
            return;
        }

        // An empty error list means all items finished without error, so control passes to the
        // next flow.
        trigger.next();
    }
}
