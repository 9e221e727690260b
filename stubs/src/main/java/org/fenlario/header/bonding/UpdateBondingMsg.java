// Stand-in for the host platform: changes a bonding; null fields stay as they are.
package org.fenlario.header.bonding;

import java.util.List;

import org.fenlario.header.message.NeedReplyMessage;

public class UpdateBondingMsg extends NeedReplyMessage {
    private String uuid;
    private String bondingName;
    private String mode;
    private String xmitHashPolicy;
    private String type;
    private List<String> slaveUuids;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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
