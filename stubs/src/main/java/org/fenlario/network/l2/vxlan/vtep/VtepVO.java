// Stand-in for the host platform: a VXLAN tunnel endpoint of a host, on one of its nics.
package org.fenlario.network.l2.vxlan.vtep;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VtepVO extends ResourceVO {
    @Column
    private String hostUuid;
    @Column
    private String physicalInterface;
}
