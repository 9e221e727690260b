// Stand-in for the host platform: the API view of an L2 network.
package org.fenlario.header.network.l2;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.List;

import org.fenlario.core.db.Q;

public class L2NetworkInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String type;
    private String vSwitchType;
    private String zoneUuid;
    private String physicalInterface;
    private Integer virtualNetworkId;
    private List<String> attachedClusterUuids;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public static L2NetworkInventory valueOf(L2NetworkVO vo) {
        L2NetworkInventory inv = new L2NetworkInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.type = vo.getType();
        inv.vSwitchType = vo.getvSwitchType();
        inv.zoneUuid = vo.getZoneUuid();
        inv.physicalInterface = vo.getPhysicalInterface();
        inv.virtualNetworkId = vo.getVirtualNetworkId();
        inv.attachedClusterUuids = Q.New(L2NetworkClusterRefVO.class).select(L2NetworkClusterRefVO_.clusterUuid)
                .eq(L2NetworkClusterRefVO_.l2NetworkUuid, vo.getUuid()).listValues();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getvSwitchType() {
        return vSwitchType;
    }

    public void setvSwitchType(String vSwitchType) {
        this.vSwitchType = vSwitchType;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getPhysicalInterface() {
        return physicalInterface;
    }

    public void setPhysicalInterface(String physicalInterface) {
        this.physicalInterface = physicalInterface;
    }

    public Integer getVirtualNetworkId() {
        return virtualNetworkId;
    }

    public void setVirtualNetworkId(Integer virtualNetworkId) {
        this.virtualNetworkId = virtualNetworkId;
    }

    public List<String> getAttachedClusterUuids() {
        return attachedClusterUuids;
    }

    public void setAttachedClusterUuids(List<String> attachedClusterUuids) {
        this.attachedClusterUuids = attachedClusterUuids;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
