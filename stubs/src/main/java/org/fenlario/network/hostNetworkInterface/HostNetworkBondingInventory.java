// Stand-in for the host platform: the API view of a host bonding.
package org.fenlario.network.hostNetworkInterface;

import java.io.Serializable;
import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.header.vo.ResourceVO_;

public class HostNetworkBondingInventory implements Serializable {
    private String uuid;
    private String hostUuid;
    private String bondingName;
    private String mode;
    private String xmitHashPolicy;
    private String type;
    private List<String> slaveUuids;

    public static HostNetworkBondingInventory valueOf(HostNetworkBondingVO vo) {
        HostNetworkBondingInventory inv = new HostNetworkBondingInventory();
        inv.uuid = vo.getUuid();
        inv.hostUuid = vo.getHostUuid();
        inv.bondingName = vo.getBondingName();
        inv.mode = vo.getMode();
        inv.xmitHashPolicy = vo.getXmitHashPolicy();
        inv.type = vo.getType();
        inv.slaveUuids = Q.New(HostNetworkInterfaceVO.class).select(ResourceVO_.uuid)
                .eq(HostNetworkInterfaceVO_.bondingUuid, vo.getUuid()).listValues();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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
