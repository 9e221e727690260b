/*
 * Flow step named dst-host-add-ovs-port. run adds OVS ports for the given NICs on the destination
 * host and resumes the flow through OvsKvmBackend$9$1, and rollback deletes them through
 * OvsKvmBackend$9$2.
 */
package org.fenlario.network.ovn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class OvsKvmBackend$9 implements Flow {
    String __name__ = "dst-host-add-ovs-port";
    private final String destHostUuid;
    private final List nics;
    final OvsKvmBackend outer;

    OvsKvmBackend$9(OvsKvmBackend backend, String destHostUuid, List nics) {
        outer = backend;
        this.destHostUuid = destHostUuid;
        this.nics = nics;
    }

    public void run(FlowTrigger trigger, Map data) {
        // The trigger serves both as the completion's AsyncBackup and as the trigger it advances.
        this.outer.addOvsPort(this.destHostUuid, "OvnDpdk", false, false, this.nics, new OvsKvmBackend$9$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        // Uses the same host, "OvnDpdk" type and NIC list as run.
        this.outer.delOvsPort(this.destHostUuid, "OvnDpdk", this.nics, new OvsKvmBackend$9$2(this, trigger, new AsyncBackup[0], trigger, this.nics, this.destHostUuid));
    }
}
