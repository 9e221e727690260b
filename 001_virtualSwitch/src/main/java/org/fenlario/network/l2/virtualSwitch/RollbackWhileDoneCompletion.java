/*
 * Resumes a flow rollback once a While loop finishes, ignoring the loop's error list.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class RollbackWhileDoneCompletion extends WhileDoneCompletion {
    private final FlowRollback trigger;
    final AllocateUsedIpFlow flow;

    RollbackWhileDoneCompletion(AllocateUsedIpFlow flow, AsyncBackup parent, AsyncBackup[] siblings, FlowRollback trigger) {
        super(parent, siblings);
        this.flow = flow;
        this.trigger = trigger;
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // The call is made directly, with no async backup advice and no thread-context
        // registration, unlike RollbackCompletion.
        trigger.rollback();
    }
}
