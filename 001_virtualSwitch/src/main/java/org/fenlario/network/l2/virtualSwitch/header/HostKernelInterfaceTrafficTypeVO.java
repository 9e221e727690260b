/*
 * Stores each traffic type of a host kernel interface as a row of its own, keyed by a generated
 * id. An interface with several types therefore has several rows, all holding its uuid.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class HostKernelInterfaceTrafficTypeVO {
    /**
     * Filled in by the database's identity column on insert; there is no setter, so a new row has
     * it null until it is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private Long id;
    @Column
    private String hostKernelInterfaceUuid;
    /**
     * Stored by constant name, so renaming a HostKernelInterfaceTrafficType constant leaves rows
     * already stored under the old name unreadable.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private HostKernelInterfaceTrafficType trafficType;

    public Long getId() {
        return id;
    }

    public String getHostKernelInterfaceUuid() {
        return hostKernelInterfaceUuid;
    }

    public void setHostKernelInterfaceUuid(String hostKernelInterfaceUuid) {
        this.hostKernelInterfaceUuid = hostKernelInterfaceUuid;
    }

    public HostKernelInterfaceTrafficType getTrafficType() {
        return trafficType;
    }

    public void setTrafficType(HostKernelInterfaceTrafficType trafficType) {
        this.trafficType = trafficType;
    }
}
