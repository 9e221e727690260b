// Stand-in for the host platform: a virtual IP on an L3 network.
package org.fenlario.network.service.vip;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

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
public class VipVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String l3NetworkUuid;
    @Column
    private String ip;
    @Column
    private String netmask;
    @Column
    private String gateway;
    @Column
    private Integer prefixLen;
    @Column
    private String usedIpUuid;
    @Column
    private String useFor;
    @Column
    private boolean system;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "vipUuid", insertable = false, updatable = false)
    @NoView
    private Set<VipNetworkServicesRefVO> servicesRefs = new HashSet<>();

    // the kinds of network service using the VIP
    public Set<String> getServicesTypes() {
        return servicesRefs.stream().map(VipNetworkServicesRefVO::getServiceType).collect(Collectors.toSet());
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

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public Integer getPrefixLen() {
        return prefixLen;
    }

    public void setPrefixLen(Integer prefixLen) {
        this.prefixLen = prefixLen;
    }

    public String getUsedIpUuid() {
        return usedIpUuid;
    }

    public void setUsedIpUuid(String usedIpUuid) {
        this.usedIpUuid = usedIpUuid;
    }

    public String getUseFor() {
        return useFor;
    }

    public void setUseFor(String useFor) {
        this.useFor = useFor;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean system) {
        this.system = system;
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

    public Set<VipNetworkServicesRefVO> getServicesRefs() {
        return servicesRefs;
    }

    public void setServicesRefs(Set<VipNetworkServicesRefVO> servicesRefs) {
        this.servicesRefs = servicesRefs;
    }
}
