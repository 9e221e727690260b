/*
 * Persists an instance offering extended with the management L3 network, image and zone an SLB VM
 * is built from; the row shares its base data with InstanceOfferingEO and is stored in its own
 * table. Each of the three references is declared with cascade on delete, so removing the parent
 * network, image or zone removes the offering's row. The two package-private copy constructors
 * each fill one half of the fields: the SLB columns or the inherited offering columns.
 */
package org.fenlario.network.service.slb;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.configuration.InstanceOfferingEO;
import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.image.ImageEO;
import org.fenlario.header.network.l3.L3NetworkEO;
import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.EO;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.header.zone.ZoneEO;

@Entity
@Table
@EO(EOClazz = InstanceOfferingEO.class, needView = false)
@AutoDeleteTag
public class SlbOfferingVO extends InstanceOfferingVO {
    @Column
    @ForeignKey(parentEntityClass = L3NetworkEO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String managementNetworkUuid;

    @Column
    @ForeignKey(parentEntityClass = ImageEO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String imageUuid;

    @Column
    @ForeignKey(parentEntityClass = ZoneEO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String zoneUuid;

    /**
     * Copies only the three SLB references; every inherited offering field stays at its default.
     */
    SlbOfferingVO(SlbOfferingVO vo) {
        this.setManagementNetworkUuid(vo.getManagementNetworkUuid());
        this.setImageUuid(vo.getImageUuid());
        this.setZoneUuid(vo.getZoneUuid());
    }

    /**
     * Copies the inherited offering fields from a plain offering, leaving managementNetworkUuid,
     * imageUuid and zoneUuid null until they are set.
     */
    SlbOfferingVO(InstanceOfferingVO vo) {
        this.setAllocatorStrategy(vo.getAllocatorStrategy());
        this.setCpuNum(vo.getCpuNum());
        this.setCpuSpeed(vo.getCpuSpeed());
        this.setCreateDate(vo.getCreateDate());
        this.setDescription(vo.getDescription());
        this.setDuration(vo.getDuration());
        this.setLastOpDate(vo.getLastOpDate());
        this.setMemorySize(vo.getMemorySize());
        this.setName(vo.getName());
        this.setState(vo.getState());
        this.setSortKey(vo.getSortKey());
        this.setType(vo.getType());
        this.setUuid(vo.getUuid());
    }

    public SlbOfferingVO() {
        super();
    }

    public String getManagementNetworkUuid() {
        return managementNetworkUuid;
    }

    public void setManagementNetworkUuid(String managementNetworkUuid) {
        this.managementNetworkUuid = managementNetworkUuid;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }

}
