// Stand-in for the host platform: a security group record.
package org.fenlario.network.securitygroup;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class SecurityGroupVO extends ResourceVO {
}
