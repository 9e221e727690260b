// Stand-in for the host platform: the API view of a used address.
package org.fenlario.header.network.l3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class UsedIpInventory implements Serializable {
    private String uuid;
    private String ipRangeUuid;
    private String l3NetworkUuid;
    private String ip;
    private Integer ipVersion;
    private String netmask;
    private String gateway;
    private String vmNicUuid;
    private String usedFor;

    public UsedIpInventory() {
    }

    protected UsedIpInventory(UsedIpVO vo) {
        uuid = vo.getUuid();
        ipRangeUuid = vo.getIpRangeUuid();
        l3NetworkUuid = vo.getL3NetworkUuid();
        ip = vo.getIp();
        ipVersion = vo.getIpVersion();
        netmask = vo.getNetmask();
        gateway = vo.getGateway();
        vmNicUuid = vo.getVmNicUuid();
        usedFor = vo.getUsedFor();
    }

    public static UsedIpInventory valueOf(UsedIpVO vo) {
        return new UsedIpInventory(vo);
    }

    public static List<UsedIpInventory> valueOf(Collection<UsedIpVO> vos) {
        List<UsedIpInventory> invs = new ArrayList<>();
        for (UsedIpVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIpRangeUuid() {
        return ipRangeUuid;
    }

    public void setIpRangeUuid(String ipRangeUuid) {
        this.ipRangeUuid = ipRangeUuid;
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

    public Integer getIpVersion() {
        return ipVersion;
    }

    public void setIpVersion(Integer ipVersion) {
        this.ipVersion = ipVersion;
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

    public String getVmNicUuid() {
        return vmNicUuid;
    }

    public void setVmNicUuid(String vmNicUuid) {
        this.vmNicUuid = vmNicUuid;
    }

    public String getUsedFor() {
        return usedFor;
    }

    public void setUsedFor(String usedFor) {
        this.usedFor = usedFor;
    }
}
