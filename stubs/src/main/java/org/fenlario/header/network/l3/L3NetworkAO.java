// Stand-in for the host platform: the columns shared by an L3 network's entity and its deleted copy.
package org.fenlario.header.network.l3;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.MappedSuperclass;

import org.fenlario.header.vo.ResourceVO;

@MappedSuperclass
public class L3NetworkAO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String type;
    @Column
    private String zoneUuid;
    @Column
    private String l2NetworkUuid;
    @Column
    private String state;
    @Column
    private boolean system;
    @Column
    @Enumerated(EnumType.STRING)
    private L3NetworkCategory category;
    // false when the network hands out no addresses itself (they come from static IP tags)
    @Column
    private boolean enableIPAM = true;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;

    public boolean enableIpAllocation() {
        return enableIPAM;
    }

    public boolean enableIpAddressAllocation() {
        return enableIPAM;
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

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public L3NetworkCategory getCategory() {
        return category;
    }

    public void setCategory(L3NetworkCategory category) {
        this.category = category;
    }

    public boolean isEnableIPAM() {
        return enableIPAM;
    }

    public void setEnableIPAM(boolean enableIPAM) {
        this.enableIPAM = enableIPAM;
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
