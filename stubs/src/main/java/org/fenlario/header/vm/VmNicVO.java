// Stand-in for the host platform: a VM's nic on an L3 network.
package org.fenlario.header.vm;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.fenlario.header.network.l3.UsedIpVO;
import org.fenlario.header.vo.NoView;
import org.fenlario.header.vo.ResourceVO;

@Entity
@Table
public class VmNicVO extends ResourceVO {
    @Column
    private String vmInstanceUuid;
    @Column
    private String l3NetworkUuid;
    @Column
    private String ip;
    @Column
    private String mac;
    @Column
    private String netmask;
    @Column
    private String gateway;
    @Column
    private String metaData;
    @Column
    private Integer ipVersion;
    @Column
    private int deviceId;
    @Column
    private String internalName;
    @Column
    private String type;
    @Column
    private Timestamp createDate;
    @Column
    private Timestamp lastOpDate;
    @OneToMany(fetch = FetchType.EAGER)
    @JoinColumn(name = "vmNicUuid", insertable = false, updatable = false)
    @NoView
    private Set<UsedIpVO> usedIps = new HashSet<>();

    public String getVmInstanceUuid() {
        return vmInstanceUuid;
    }

    public void setVmInstanceUuid(String vmInstanceUuid) {
        this.vmInstanceUuid = vmInstanceUuid;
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public Integer getIpVersion() {
        return ipVersion;
    }

    public void setIpVersion(Integer ipVersion) {
        this.ipVersion = ipVersion;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public Set<UsedIpVO> getUsedIps() {
        return usedIps;
    }

    public void setUsedIps(Set<UsedIpVO> usedIps) {
        this.usedIps = usedIps;
    }
}
