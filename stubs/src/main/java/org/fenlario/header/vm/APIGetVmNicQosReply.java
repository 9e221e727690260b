// Stand-in for the host platform: the bandwidth limits of a VM nic.
package org.fenlario.header.vm;

import org.fenlario.header.message.APIReply;

public class APIGetVmNicQosReply extends APIReply {
    private Long inboundBandwidth;
    private Long outboundBandwidth;

    public void setInboundBandwidth(Long inboundBandwidth) {
        this.inboundBandwidth = inboundBandwidth;
    }

    public void setOutboundBandwidth(Long outboundBandwidth) {
        this.outboundBandwidth = outboundBandwidth;
    }
}
