// Stand-in for the host platform: the API view of an IP range.
package org.fenlario.header.network.l3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IpRangeInventory implements Serializable {
    private String uuid;
    private String name;
    private String l3NetworkUuid;
    private String startIp;
    private String endIp;
    private String netmask;
    private String gateway;
    private String networkCidr;
    private Integer ipVersion;
    private Integer prefixLen;
    private String addressMode;

    public IpRangeInventory() {
    }

    protected IpRangeInventory(IpRangeAO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        l3NetworkUuid = vo.getL3NetworkUuid();
        startIp = vo.getStartIp();
        endIp = vo.getEndIp();
        netmask = vo.getNetmask();
        gateway = vo.getGateway();
        networkCidr = vo.getNetworkCidr();
        ipVersion = vo.getIpVersion();
        prefixLen = vo.getPrefixLen();
        addressMode = vo.getAddressMode();
    }

    public static IpRangeInventory valueOf(IpRangeAO vo) {
        return new IpRangeInventory(vo);
    }

    public static List<IpRangeInventory> valueOf(Collection<? extends IpRangeAO> vos) {
        List<IpRangeInventory> invs = new ArrayList<>();
        for (IpRangeAO vo : vos) {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public void setL3NetworkUuid(String l3NetworkUuid) {
        this.l3NetworkUuid = l3NetworkUuid;
    }

    public String getStartIp() {
        return startIp;
    }

    public void setStartIp(String startIp) {
        this.startIp = startIp;
    }

    public String getEndIp() {
        return endIp;
    }

    public void setEndIp(String endIp) {
        this.endIp = endIp;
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

    public String getNetworkCidr() {
        return networkCidr;
    }

    public void setNetworkCidr(String networkCidr) {
        this.networkCidr = networkCidr;
    }

    public Integer getIpVersion() {
        return ipVersion;
    }

    public void setIpVersion(Integer ipVersion) {
        this.ipVersion = ipVersion;
    }

    public Integer getPrefixLen() {
        return prefixLen;
    }

    public void setPrefixLen(Integer prefixLen) {
        this.prefixLen = prefixLen;
    }

    public String getAddressMode() {
        return addressMode;
    }
}
