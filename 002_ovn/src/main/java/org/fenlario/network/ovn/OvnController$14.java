/*
 * A workflow step with no rollback that asks the OVS backend to uninstall packages from the host
 * named in the remove-host message, then moves the flow on when that call completes.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.sdnController.header.SdnControllerRemoveHostMsg;

class OvnController$14 extends NoRollbackFlow {
    private final SdnControllerRemoveHostMsg msg;
    private final VSwitchOvsConfigStruct struct;
    final OvnController controller;
    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The trigger is passed both as the completion's backup and as the trigger its done()
        // advances, so the flow waits until the backend reports back.
        controller.ovsBackend.unInstallPackages(msg.getHostUuid(), struct, new OvnController$14$1(this, new AsyncBackup[]{trigger}, trigger));
    }

    OvnController$14(final OvnController controller, final SdnControllerRemoveHostMsg msg, final VSwitchOvsConfigStruct struct) {
        super();
        this.controller = controller;
        this.msg = msg;
        this.struct = struct;
    }

}
