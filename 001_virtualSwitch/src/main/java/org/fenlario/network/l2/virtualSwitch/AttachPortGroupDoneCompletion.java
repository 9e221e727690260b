/*
 * Turns the result of the batched port group loop into a flow outcome: the flow trigger fails if
 * the loop collected errors and moves to the next flow otherwise.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

class AttachPortGroupDoneCompletion extends WhileDoneCompletion {
    private final FlowTrigger trigger;
    final AttachVlanPortGroupFlow flow;

    AttachPortGroupDoneCompletion(AttachVlanPortGroupFlow flow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, FlowTrigger trigger) {
        super(asyncBackup, asyncBackups);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // An error from any single port group fails the whole step, and Platform.multiErr merges
        // the list into the one value handed to fail.
        if (errorCodeList.hasError()) {
            trigger.fail(Platform.multiErr(errorCodeList));
            return;
        }

        // This point is reached only with an empty error list, so every port group attach
        // succeeded.
        trigger.next();
    }
}
