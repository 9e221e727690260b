/*
 * Error handler that passes a nested flow's failure to an outer trigger unchanged, so the outer
 * flow fails with the same error code. It is the failure counterpart of the handler that calls
 * next when the flow is done.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class VirtualSwitchManagerImpl$5$8 extends FlowErrorHandler {
    VirtualSwitchManagerImpl$5$8(VirtualSwitchManagerImpl$5 self, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = self;
        this.extTrigger = trigger;
    }

    private final FlowTrigger extTrigger;

    final VirtualSwitchManagerImpl$5 outer;

    @Override
    public void handle(ErrorCode errCode, Map data) {
        extTrigger.fail(errCode);
    }
}
