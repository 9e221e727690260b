// Stand-in for the host platform: a load balancer.
package org.fenlario.network.service.lb;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.fenlario.header.vo.NoView;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class LoadBalancerVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String state;
    @Column
    private String vipUuid;
    @Column
    private String ipv6VipUuid;
    @Column
    @Enumerated(EnumType.STRING)
    private LoadBalancerType type;
    // the server group made with the load balancer, whose nics every listener serves
    @Column
    private String serverGroupUuid;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "loadBalancerUuid", insertable = false, updatable = false)
    @NoView
    private Set<LoadBalancerListenerVO> listeners = new HashSet<>();

    // the IPv4 and IPv6 VIPs the load balancer has
    public List<String> getVipUuids() {
        List<String> ret = new ArrayList<>();
        if (vipUuid != null) {
            ret.add(vipUuid);
        }
        if (ipv6VipUuid != null) {
            ret.add(ipv6VipUuid);
        }
        return ret;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getVipUuid() {
        return vipUuid;
    }

    public void setVipUuid(String vipUuid) {
        this.vipUuid = vipUuid;
    }

    public String getIpv6VipUuid() {
        return ipv6VipUuid;
    }

    public void setIpv6VipUuid(String ipv6VipUuid) {
        this.ipv6VipUuid = ipv6VipUuid;
    }

    public LoadBalancerType getType() {
        return type;
    }

    public void setType(LoadBalancerType type) {
        this.type = type;
    }

    public String getServerGroupUuid() {
        return serverGroupUuid;
    }

    public void setServerGroupUuid(String serverGroupUuid) {
        this.serverGroupUuid = serverGroupUuid;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }

    public Set<LoadBalancerListenerVO> getListeners() {
        return listeners;
    }

    public void setListeners(Set<LoadBalancerListenerVO> listeners) {
        this.listeners = listeners;
    }
}
