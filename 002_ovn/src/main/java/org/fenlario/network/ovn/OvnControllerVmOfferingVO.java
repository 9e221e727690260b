/*
 * Persisted ovn offering, a joined-table subclass of InstanceOfferingVO. Its table shares the uuid
 * primary key with the base offering table and adds the two columns that
 * OvnControllerOfferingFactory fills.
 */
package org.fenlario.network.ovn;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.configuration.InstanceOfferingVO;

/**
 * Instance offering of ovn controller VMs: the image they boot and the L3 network of their
 * management nic.
 */
@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class OvnControllerVmOfferingVO extends InstanceOfferingVO {
    @Column
    private String managementNetworkUuid;

    @Column
    private String imageUuid;

    public String getManagementNetworkUuid() {
        return managementNetworkUuid;
    }

    public void setManagementNetworkUuid(String managementNetworkUuid) {
        this.managementNetworkUuid = managementNetworkUuid;
    }

    public String getImageUuid() {
        return imageUuid;
    }

    public void setImageUuid(String imageUuid) {
        this.imageUuid = imageUuid;
    }
}
