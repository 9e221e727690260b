// Stand-in for the host platform: a load balancer served by a virtual router.
package org.fenlario.network.service.virtualrouter.lb;

import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.fenlario.header.vo.ForeignKey;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;

@Entity
@Table
public class VirtualRouterLoadBalancerRefVO {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column
    private long id;
    @Column
    @ForeignKey(parentEntityClass = VirtualRouterVmVO.class, parentKey = "uuid", onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String virtualRouterVmUuid;
    @Column
    @ForeignKey(parentEntityClass = LoadBalancerVO.class, parentKey = "uuid", onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String loadBalancerUuid;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
}
