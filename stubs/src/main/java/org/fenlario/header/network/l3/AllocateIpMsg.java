// Stand-in for the host platform: takes an address of an L3 network: the required one, else the next free one of its ranges.
package org.fenlario.header.network.l3;

import org.fenlario.header.message.NeedReplyMessage;

public class AllocateIpMsg extends NeedReplyMessage {
    private String l3NetworkUuid;
    private String requiredIp;
    private String netmask;
    private int ipVersion;

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getRequiredIp() {
        return requiredIp;
    }

    public void setRequiredIp(String requiredIp) {
        this.requiredIp = requiredIp;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public int getIpVersion() {
        return ipVersion;
    }

    public void setIpVersion(int ipVersion) {
        this.ipVersion = ipVersion;
    }
}
