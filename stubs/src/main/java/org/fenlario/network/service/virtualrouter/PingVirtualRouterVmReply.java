// Stand-in for the host platform: reply to a virtual router ping, with the HA role the router reports.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.header.message.MessageReply;

public class PingVirtualRouterVmReply extends MessageReply {
    private String haStatus;

    public String getHaStatus() {
        return haStatus;
    }

    public void setHaStatus(String haStatus) {
        this.haStatus = haStatus;
    }
}
