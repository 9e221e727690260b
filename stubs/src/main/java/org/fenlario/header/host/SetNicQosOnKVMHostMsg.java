// Stand-in for the host platform: sets the bandwidth limits of a VM nic on its KVM host.
package org.fenlario.header.host;

import org.fenlario.header.message.NeedReplyMessage;

public class SetNicQosOnKVMHostMsg extends NeedReplyMessage {
    private String vmUuid;
    private String internalName;
    private String vmNicUuid;
    private String l2Uuid;
    private Long inboundBandwidth;
    private Long outboundBandwidth;

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public String getVmNicUuid() {
        return vmNicUuid;
    }

    public void setVmNicUuid(String vmNicUuid) {
        this.vmNicUuid = vmNicUuid;
    }

    public String getL2Uuid() {
        return l2Uuid;
    }

    public void setL2Uuid(String l2Uuid) {
        this.l2Uuid = l2Uuid;
    }

    public Long getInboundBandwidth() {
        return inboundBandwidth;
    }

    public void setInboundBandwidth(Long inboundBandwidth) {
        this.inboundBandwidth = inboundBandwidth;
    }

    public Long getOutboundBandwidth() {
        return outboundBandwidth;
    }

    public void setOutboundBandwidth(Long outboundBandwidth) {
        this.outboundBandwidth = outboundBandwidth;
    }
}
