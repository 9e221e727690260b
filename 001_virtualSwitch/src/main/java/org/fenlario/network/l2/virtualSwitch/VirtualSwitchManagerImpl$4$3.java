/*
 * Completion that runs once the loop over all items ends. It deletes the kernel interface row
 * named by the delete message and then advances the flow, whatever errors the iterations
 * collected.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$4$3 extends WhileDoneCompletion {
    final VirtualSwitchManagerImpl$4 outer;
    private final APIDeleteHostKernelInterfaceMsg msg;
    private final FlowTrigger trigger;

    VirtualSwitchManagerImpl$4$3(VirtualSwitchManagerImpl$4 outer, AsyncBackup backup, AsyncBackup[] backups, APIDeleteHostKernelInterfaceMsg msg, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        this.trigger = trigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        // The row is removed only after every iteration has finished, so the database record
        // outlives all the per-item requests.
        this.outer.outer.dbf.removeByPrimaryKey(this.msg.getUuid(), HostKernelInterfaceVO.class);
        this.trigger.next();
    }
}
