// Stand-in for the host platform: a global config's value for one resource.
package org.fenlario.resourceconfig;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

// Rows come from the seed SQL.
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
}
