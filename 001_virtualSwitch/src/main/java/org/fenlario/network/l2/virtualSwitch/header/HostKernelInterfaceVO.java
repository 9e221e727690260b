package org.fenlario.network.l2.virtualSwitch.header;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

/**
 * An IP interface of a host on an L2 network (a port group of a virtual switch). Its addresses are
 * used IPs of its L3 network, linked through HostKernelInterfaceUsedIpVO.
 */
@Entity
@Table
public class HostKernelInterfaceVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private String description;
    @Column
    private String hostUuid;
    @Column
    private String l2NetworkUuid;
    @Column
    private String l3NetworkUuid;
    @Column
    private String accountUuid;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
    // read-only views; the rows are written by their own entities. The used IPs are given back to
    // their L3 networks before the interface goes; the traffic types go with it.
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "hostKernelInterfaceUuid", insertable = false, updatable = false)
    private Set<HostKernelInterfaceUsedIpVO> usedIps = new HashSet<>();
    @OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.REMOVE)
    @JoinColumn(name = "hostKernelInterfaceUuid", insertable = false, updatable = false)
    private Set<HostKernelInterfaceTrafficTypeVO> trafficTypes = new HashSet<>();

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

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public Set<HostKernelInterfaceUsedIpVO> getUsedIps() {
        return usedIps;
    }

    public Set<HostKernelInterfaceTrafficTypeVO> getTrafficTypes() {
        return trafficTypes;
    }
}
