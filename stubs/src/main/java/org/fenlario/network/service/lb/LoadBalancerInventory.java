// Stand-in for the host platform: the API view of a load balancer.
package org.fenlario.network.service.lb;

import java.io.Serializable;
import java.sql.Timestamp;

import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = LoadBalancerVO.class)
public class LoadBalancerInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String state;
    private String vipUuid;
    private String ipv6VipUuid;
    private String type;
    private String serverGroupUuid;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public LoadBalancerInventory() {
    }

    protected LoadBalancerInventory(LoadBalancerVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        description = vo.getDescription();
        state = vo.getState();
        vipUuid = vo.getVipUuid();
        ipv6VipUuid = vo.getIpv6VipUuid();
        type = vo.getType() == null ? null : vo.getType().toString();
        serverGroupUuid = vo.getServerGroupUuid();
        createDate = vo.getCreateDate();
        lastOpDate = vo.getLastOpDate();
    }

    public static LoadBalancerInventory valueOf(LoadBalancerVO vo) {
        return new LoadBalancerInventory(vo);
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServerGroupUuid() {
        return serverGroupUuid;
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
}
