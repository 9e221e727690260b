/*
 * Done handler that forwards a nested flow's successful end to an outer trigger by calling its
 * next, so the outer flow resumes only after the inner one finishes; the data map is not read.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;

class VirtualSwitchManagerImpl$5$7 extends FlowDoneHandler {
    VirtualSwitchManagerImpl$5$7(VirtualSwitchManagerImpl$5 self, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.outer = self;
        this.extTrigger = trigger;
    }

    private final FlowTrigger extTrigger;

    final VirtualSwitchManagerImpl$5 outer;

    @Override
    public void handle(Map data) {
        extTrigger.next();
    }
}
