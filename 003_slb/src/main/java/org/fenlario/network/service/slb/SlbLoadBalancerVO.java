package org.fenlario.network.service.slb;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.vo.EntityGraph;
import org.fenlario.header.vo.ForeignKey;
import org.fenlario.network.service.lb.LoadBalancerVO;

/**
 * A load balancer served by an SLB group. The row shares the load balancer's uuid; deleting the
 * group deletes it.
 */
@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
@EntityGraph(
        friends = {@EntityGraph.Neighbour(
        type = SlbGroupVO.class,
        myField = "slbGroupUuid",
        targetField = "uuid"
)}
)
public class SlbLoadBalancerVO extends LoadBalancerVO {
    @Column
    @ForeignKey(parentEntityClass = SlbGroupVO.class, parentKey = "uuid", onDeleteAction = ForeignKey.ReferenceOption.CASCADE)
    private String slbGroupUuid;

    public String getSlbGroupUuid() {
        return slbGroupUuid;
    }

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }
}
