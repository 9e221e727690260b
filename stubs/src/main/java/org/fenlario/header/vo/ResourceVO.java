// Stand-in for the host platform: the root of every resource entity.
package org.fenlario.header.vo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

// JOINED: each subclass has its own table keyed by uuid, so a row inserted into a subclass table
// turns an existing resource into that subclass.
@Entity
@Table
@Inheritance(strategy = InheritanceType.JOINED)
public class ResourceVO {
    @Id
    @Column
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
