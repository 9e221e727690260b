// Stand-in for the host platform: attaches a security group to an L3 network.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APIMessage;

public class APIAttachSecurityGroupToL3NetworkMsg extends APIMessage {
    private String securityGroupUuid;

    public String getSecurityGroupUuid() {
        return securityGroupUuid;
    }
}
