// Stand-in for the host platform: the bandwidth limits of one VM nic; -1 is no limit.
package org.fenlario.compute.vm;

public class VmNicQosStruct {
    public String vmUuid;
    public String vmNicUuid;
    public String internalName;
    public String l2Uuid;
    public Long inboundBandwidth = -1L;
    public Long outboundBandwidth = -1L;
}
