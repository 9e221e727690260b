// Stand-in for the host platform: creates a bonding on a host over its NICs (the slaves).
package org.fenlario.header.bonding;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class CreateBondingMsg extends NeedReplyMessage {
    private String hostUuid;
    private String bondingName;
    private String mode;
    private String xmitHashPolicy;
    private String type;
    private List<String> slaveUuids;

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getBondingName() {
        return bondingName;
    }

    public void setBondingName(String bondingName) {
        this.bondingName = bondingName;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getXmitHashPolicy() {
        return xmitHashPolicy;
    }

    public void setXmitHashPolicy(String xmitHashPolicy) {
        this.xmitHashPolicy = xmitHashPolicy;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getSlaveUuids() {
        return slaveUuids;
    }

    public void setSlaveUuids(List<String> slaveUuids) {
        this.slaveUuids = slaveUuids;
    }
}
