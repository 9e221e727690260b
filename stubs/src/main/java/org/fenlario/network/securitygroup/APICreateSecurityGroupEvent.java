// Stand-in for the host platform: the answer to creating a security group, or attaching one to an L3 network.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventory")
public class APICreateSecurityGroupEvent extends APIEvent {
    private SecurityGroupVO inventory;

    public APICreateSecurityGroupEvent(String apiId) {
        super(apiId);
    }

    public void setInventory(SecurityGroupVO inventory) {
        this.inventory = inventory;
    }
}
