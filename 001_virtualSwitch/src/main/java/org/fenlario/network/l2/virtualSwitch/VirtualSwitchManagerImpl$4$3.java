package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

/**
 * Runs after every iteration. The interface row is removed by the message uuid whatever errors
 * were collected, and the flow then continues.
 */
class VirtualSwitchManagerImpl$4$3 extends WhileDoneCompletion {
    final VirtualSwitchManagerImpl$4 this$1;
    private final APIDeleteHostKernelInterfaceMsg val$msg;
    private final FlowTrigger val$trigger;

    VirtualSwitchManagerImpl$4$3(VirtualSwitchManagerImpl$4 outer, AsyncBackup backup, AsyncBackup[] backups, APIDeleteHostKernelInterfaceMsg msg, FlowTrigger trigger) {
        super(backup, backups);
        this.this$1 = outer;
        this.val$msg = msg;
        this.val$trigger = trigger;
    }

    public void done(ErrorCodeList errorCodeList) {
        this.this$1.this$0.dbf.removeByPrimaryKey(this.val$msg.getUuid(), HostKernelInterfaceVO.class);
        this.val$trigger.next();
    }
}
