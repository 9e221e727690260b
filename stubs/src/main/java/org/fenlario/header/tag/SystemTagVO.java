// Stand-in for the host platform: a system tag stored on a resource.
package org.fenlario.header.tag;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class SystemTagVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String resourceUuid;
    @Column
    private String resourceType;
    @Column
    private String tag;
    @Column
    private boolean inherent;
    @Column
    private Timestamp createDate;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setInherent(boolean inherent) {
        this.inherent = inherent;
    }
}
