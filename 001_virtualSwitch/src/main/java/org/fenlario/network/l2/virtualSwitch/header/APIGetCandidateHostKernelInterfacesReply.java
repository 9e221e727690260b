/*
 * Reply to the candidate query, carrying the matching kernel interfaces as inventories with their
 * used IPs and traffic type names.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import java.util.List;

import org.fenlario.header.message.APIReply;

public class APIGetCandidateHostKernelInterfacesReply extends APIReply {
    private List<HostKernelInterfaceInventory> inventories;

    public List<HostKernelInterfaceInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<HostKernelInterfaceInventory> inventories) {
        this.inventories = inventories;
    }
}
