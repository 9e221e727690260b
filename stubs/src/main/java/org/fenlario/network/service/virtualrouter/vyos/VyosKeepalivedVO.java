// Stand-in for the host platform: the keepalived configuration version pushed for a router (or HA group).
package org.fenlario.network.service.virtualrouter.vyos;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class VyosKeepalivedVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String vrUuid;
    @Column
    private Long version;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVrUuid() {
        return vrUuid;
    }

    public void setVrUuid(String vrUuid) {
        this.vrUuid = vrUuid;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
