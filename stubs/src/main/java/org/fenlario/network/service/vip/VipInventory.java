// Stand-in for the host platform: the API view of a VIP.
package org.fenlario.network.service.vip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = VipVO.class)
public class VipInventory implements Serializable {
    private String uuid;
    private String name;
    private String l3NetworkUuid;
    private String ip;
    private String netmask;
    private String gateway;
    private Integer prefixLen;
    private String useFor;
    private Boolean system;

    public VipInventory() {
    }

    protected VipInventory(VipVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        l3NetworkUuid = vo.getL3NetworkUuid();
        ip = vo.getIp();
        netmask = vo.getNetmask();
        gateway = vo.getGateway();
        prefixLen = vo.getPrefixLen();
        useFor = vo.getUseFor();
        system = vo.isSystem();
    }

    public static VipInventory valueOf(VipVO vo) {
        return new VipInventory(vo);
    }

    public static List<VipInventory> valueOf(Collection<VipVO> vos) {
        List<VipInventory> invs = new ArrayList<>();
        for (VipVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public String getIp() {
        return ip;
    }

    public String getNetmask() {
        return netmask;
    }

    public String getGateway() {
        return gateway;
    }

    public Integer getPrefixLen() {
        return prefixLen;
    }

    public String getUseFor() {
        return useFor;
    }

    public Boolean getSystem() {
        return system;
    }
}
