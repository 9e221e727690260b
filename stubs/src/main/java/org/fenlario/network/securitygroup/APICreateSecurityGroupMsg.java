// Stand-in for the host platform: creates a security group.
package org.fenlario.network.securitygroup;

import org.fenlario.header.message.APICreateMessage;

public class APICreateSecurityGroupMsg extends APICreateMessage {
    private String vSwitchType;

    public String getvSwitchType() {
        return vSwitchType;
    }
}
