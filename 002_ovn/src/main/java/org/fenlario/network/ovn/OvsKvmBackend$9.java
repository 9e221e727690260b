package org.fenlario.network.ovn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

/**
 * Adds the NICs' OVS ports on the destination host under "OvnDpdk"; rollback deletes the same
 * ports on the same host.
 */
class OvsKvmBackend$9 implements Flow {
    String __name__ = "dst-host-add-ovs-port";
    private final String val$destHostUuid;
    private final List val$nics;
    final OvsKvmBackend this$0;

    OvsKvmBackend$9(OvsKvmBackend backend, String destHostUuid, List nics) {
        this$0 = backend;
        val$destHostUuid = destHostUuid;
        val$nics = nics;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger is also passed as the async backup.
        this.this$0.addOvsPort(this.val$destHostUuid, "OvnDpdk", false, false, this.val$nics, new OvsKvmBackend$9$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        this.this$0.delOvsPort(this.val$destHostUuid, "OvnDpdk", this.val$nics, new OvsKvmBackend$9$2(this, trigger, new AsyncBackup[0], trigger, this.val$nics, this.val$destHostUuid));
    }
}
