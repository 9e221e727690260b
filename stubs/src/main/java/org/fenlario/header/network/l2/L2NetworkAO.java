// Stand-in for the host platform: the columns of an L2 network.
package org.fenlario.header.network.l2;

import java.sql.Timestamp;
import javax.persistence.Column;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class L2NetworkAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String type;
    @Column
    private String vSwitchType;
    @Column
    private String zoneUuid;
    @Column
    private String physicalInterface;
    @Column
    private Integer virtualNetworkId;
    @Column
    private String accountUuid;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public L2NetworkAO() {
    }

    // a copy of the common columns, for a subtype row made from a prepared one
    protected L2NetworkAO(L2NetworkAO other) {
        setUuid(other.getUuid());
        name = other.name;
        description = other.description;
        type = other.type;
        vSwitchType = other.vSwitchType;
        zoneUuid = other.zoneUuid;
        physicalInterface = other.physicalInterface;
        virtualNetworkId = other.virtualNetworkId;
        accountUuid = other.accountUuid;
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

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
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
