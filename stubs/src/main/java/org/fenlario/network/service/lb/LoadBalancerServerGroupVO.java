// Stand-in for the host platform: a group of backend servers of a load balancer.
package org.fenlario.network.service.lb;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.fenlario.header.vo.NoView;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class LoadBalancerServerGroupVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String loadBalancerUuid;
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "serverGroupUuid", insertable = false, updatable = false)
    @NoView
    private Set<LoadBalancerServerGroupVmNicRefVO> loadBalancerServerGroupVmNicRefs = new HashSet<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLoadBalancerUuid() {
        return loadBalancerUuid;
    }

    public void setLoadBalancerUuid(String loadBalancerUuid) {
        this.loadBalancerUuid = loadBalancerUuid;
    }

    public Set<LoadBalancerServerGroupVmNicRefVO> getLoadBalancerServerGroupVmNicRefs() {
        return loadBalancerServerGroupVmNicRefs;
    }

    public void setLoadBalancerServerGroupVmNicRefs(Set<LoadBalancerServerGroupVmNicRefVO> refs) {
        this.loadBalancerServerGroupVmNicRefs = refs;
    }
}
