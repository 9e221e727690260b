// Stand-in for the host platform: a security group attached to an L3 network.
package org.fenlario.network.securitygroup;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.fenlario.header.network.l3.L3NetworkEO;
import org.fenlario.header.vo.ForeignKey;

@Entity
@Table
public class SecurityGroupL3NetworkRefVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    @ForeignKey(parentEntityClass = SecurityGroupVO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String securityGroupUuid;
    @Column
    @ForeignKey(parentEntityClass = L3NetworkEO.class, onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String l3NetworkUuid;

    public void setSecurityGroupUuid(String securityGroupUuid) {
        this.securityGroupUuid = securityGroupUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }
}
