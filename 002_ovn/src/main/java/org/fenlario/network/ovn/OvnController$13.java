/*
 * Flow step uninstall-ovn-packages asks the ovs backend to stop its service on the removed host
 * with the given config. The flow continues once that work reports done, and the trigger is also
 * passed as the completion's async backup.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.sdnController.header.SdnControllerRemoveHostMsg;

class OvnController$13 extends NoRollbackFlow {
    final OvnController controller;
    String __name__ = "uninstall-ovn-packages";
    private final SdnControllerRemoveHostMsg msg;
    private final VSwitchOvsConfigStruct struct;

    OvnController$13(OvnController controller, SdnControllerRemoveHostMsg msg, VSwitchOvsConfigStruct struct) {
        this.controller = controller;
        this.msg = msg;
        this.struct = struct;
    }

    public void run(FlowTrigger trigger, Map data) {
        this.controller.ovsBackend.stopService(this.msg.getHostUuid(), this.struct, new OvnController$13$1(this, new AsyncBackup[]{trigger}, trigger));
    }
}
