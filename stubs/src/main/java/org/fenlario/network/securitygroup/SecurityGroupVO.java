// Stand-in for the host platform: a security group record.
package org.fenlario.network.securitygroup;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.tag.AutoDeleteTag;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
@AutoDeleteTag
public class SecurityGroupVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String vSwitchType;

    public void setName(String name) {
        this.name = name;
    }

    public void setvSwitchType(String vSwitchType) {
        this.vSwitchType = vSwitchType;
    }
}
