// Stand-in for the host platform: the bandwidth limits of a VM nic.
package org.fenlario.header.host;

import org.fenlario.header.message.MessageReply;

public class GetNicQosOnKVMHostReply extends MessageReply {
    private Long inbound;
    private Long outbound;

    public Long getInbound() {
        return inbound;
    }

    public void setInbound(Long inbound) {
        this.inbound = inbound;
    }

    public Long getOutbound() {
        return outbound;
    }

    public void setOutbound(Long outbound) {
        this.outbound = outbound;
    }
}
