// Stand-in for the host platform: the agent's answer (JSON) to a VirtualRouterAsyncHttpCallMsg.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.header.message.MessageReply;

public class VirtualRouterAsyncHttpCallReply extends MessageReply {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
