// Stand-in for the host platform: a global config's value for one resource.
package org.fenlario.resourceconfig;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

// Rows come from the seed SQL and from the update of a resource's value (ResourceConfigManagerImpl).
@Entity
@Table
public class ResourceConfigVO {
    @Id
    @Column
    private String uuid;
    @Column
    private String category;
    @Column
    private String name;
    @Column
    private String resourceUuid;
    @Column
    private String value;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
