// Stand-in for the host platform: the API view of a VM nic.
package org.fenlario.header.vm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.utils.network.IPv6Constants;

public class VmNicInventory implements Serializable {
    private String uuid;
    private String vmInstanceUuid;
    private String l3NetworkUuid;
    private String ip;
    private String mac;
    private String netmask;
    private String gateway;
    private String metaData;
    private Integer ipVersion;
    private int deviceId;
    private String internalName;
    private String type;
    private List<UsedIpInventory> usedIps = new ArrayList<>();

    public VmNicInventory() {
    }

    protected VmNicInventory(VmNicVO vo) {
        uuid = vo.getUuid();
        vmInstanceUuid = vo.getVmInstanceUuid();
        l3NetworkUuid = vo.getL3NetworkUuid();
        ip = vo.getIp();
        mac = vo.getMac();
        netmask = vo.getNetmask();
        gateway = vo.getGateway();
        metaData = vo.getMetaData();
        ipVersion = vo.getIpVersion();
        deviceId = vo.getDeviceId();
        internalName = vo.getInternalName();
        type = vo.getType();
        usedIps = UsedIpInventory.valueOf(vo.getUsedIps());
    }

    public static VmNicInventory valueOf(VmNicVO vo) {
        return new VmNicInventory(vo);
    }

    public static List<VmNicInventory> valueOf(Collection<VmNicVO> vos) {
        List<VmNicInventory> invs = new ArrayList<>();
        for (VmNicVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    // A nic's IP versions come from its used IPs; with none, from the nic's own address.
    private boolean hasVersion(int version) {
        if (usedIps == null || usedIps.isEmpty()) {
            return ipVersion != null && ipVersion == version;
        }
        return usedIps.stream().anyMatch(u -> u.getIpVersion() != null && u.getIpVersion() == version);
    }

    public boolean isIpv4OnlyNic() {
        return hasVersion(IPv6Constants.IPv4) && !hasVersion(IPv6Constants.IPv6);
    }

    public boolean isIpv6OnlyNic() {
        return hasVersion(IPv6Constants.IPv6) && !hasVersion(IPv6Constants.IPv4);
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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

    public List<UsedIpInventory> getUsedIps() {
        return usedIps;
    }

    public void setUsedIps(List<UsedIpInventory> usedIps) {
        this.usedIps = usedIps;
    }
}
