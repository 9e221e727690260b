// Stand-in for the host platform: the API view of a VPC HA group.
package org.fenlario.header.vpc.ha;

import java.io.Serializable;

public class VpcHaGroupInventory implements Serializable {
    private String uuid;
    private String name;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
