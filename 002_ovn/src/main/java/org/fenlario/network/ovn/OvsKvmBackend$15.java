/*
 * Workflow step that cannot be rolled back and whose name field is "dst-host-del-ovs-port". It
 * asks the backend to delete the OVS ports of the given NICs on the destination host, passing
 * "OvnDpdk" as the port type. The step then continues or fails the flow through the $15$1
 * completion.
 */
package org.fenlario.network.ovn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class OvsKvmBackend$15 extends NoRollbackFlow {
    private final List nics;
    private final String destHostUuid;
    String __name__ = "dst-host-del-ovs-port";
    final OvsKvmBackend backend;

    OvsKvmBackend$15(OvsKvmBackend backend, String destHostUuid, List nics) {
        this.backend = backend;
        this.destHostUuid = destHostUuid;
        this.nics = nics;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        backend.delOvsPort(destHostUuid, "OvnDpdk", nics,
                new OvsKvmBackend$15$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
