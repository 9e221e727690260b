/*
 * Workflow step that deletes the given NICs' OVS ports on the VM's current host. If a later step
 * fails, its rollback adds the same ports back on the same host. The host uuid is read from the VM
 * inventory on each call, so both directions target the host the inventory names at that moment.
 */
package org.fenlario.network.ovn;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.VmInstanceInventory;

class SrcHostDelOvsPortFlow implements Flow {
    String __name__;
    final OvsKvmBackend backend;
    private final VmInstanceInventory inv;
    private final List nics;

    SrcHostDelOvsPortFlow(OvsKvmBackend backend, VmInstanceInventory inventory, List list) {
        this.backend = backend;
        this.inv = inventory;
        this.nics = list;
        // Step name stored in the __name__ field.
        this.__name__ = "src-host-del-ovs-port";
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        String srcHostUuid = inv.getHostUuid();
        // The trigger serves both as the async backup and as the trigger that DelOvsPortCompletion
        // advances or fails.
        backend.delOvsPort(srcHostUuid, "OvnDpdk", nics, new DelOvsPortCompletion(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        String srcHostUuid = inv.getHostUuid();
        // Passes the same host, literal and NIC list that run used, so the re-add mirrors the
        // delete. The FlowRollback serves both as the async backup and as the rollback to
        // continue.
        backend.addOvsPort(srcHostUuid, "OvnDpdk", false, false, nics, new AddOvsPortRollbackCompletion(this, trigger, new AsyncBackup[0], trigger, nics, srcHostUuid));
    }
}
