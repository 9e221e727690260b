/*
 * Serializable snapshot of a SlbGroupVO, built by the protected constructor or by the valueOf
 * factories. The constructor copies the scalar columns and converts the eager child sets (load
 * balancers, VMs, network refs) through their own inventory factories. It also flattens monitor-IP
 * rows into plain strings and runs one extra query for a VyosKeepalivedVO. Converting N groups
 * therefore issues at least N keepalived lookups, plus one L3 lookup for each network ref in
 * SlbGroupL3NetworkRefInventory.
 */
package org.fenlario.network.service.slb;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.search.Inventory;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedVO;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedVO_;

/**
 * The collectionValueOfMethod string refers to the static valueOf(Collection) overload below, so
 * the two names must stay in step.
 */
@Inventory(mappingVOClass = SlbGroupVO.class, collectionValueOfMethod = "valueOf")
public class SlbGroupInventory implements Serializable {
    private String uuid;
    private String name;
    private String backendType;
    private String deployType;
    /**
     * Uuid of the offering the group was created from, copied as is from the VO column.
     */
    private String slbOfferingUuid;
    private String description;
    private Timestamp createDate;
    private Timestamp lastOpDate;
    /**
     * Child lists are empty rather than null after the VO constructor, provided the VO sets are
     * non-null; the no-arg constructor leaves them null.
     */
    private List<SlbVmInstanceInventory> slbVms;
    private List<SlbLoadBalancerInventory> lbs;
    private List<SlbGroupL3NetworkRefInventory> networks;
    /**
     * Copied from the VO at construction; later bumps on the entity do not reach an existing
     * inventory.
     */
    private long configVersion;
    /**
     * Plain IP strings rather than row objects; their order follows iteration of the VO's
     * monitor-IP set.
     */
    private List<String> monitorIps;
    // uuid of the keepalived record the group's monitor config was last pushed under, if any
    private String keepalivedUuid;

    /**
     * Needs a live query context, because both this constructor and the network-ref conversion it
     * calls run database lookups.
     */
    protected SlbGroupInventory(SlbGroupVO vo) {
        this.setUuid(vo.getUuid());
        this.setName(vo.getName());
        this.setBackendType(vo.getBackendType());
        this.setDeployType(vo.getDeployType());
        this.setSlbOfferingUuid(vo.getSlbOfferingUuid());
        // Any load balancer or VM rows the VO has loaded are converted eagerly here, so inventory
        // size grows with group membership.
        this.setLbs(SlbLoadBalancerInventory.valueOf1(vo.getLbs()));
        this.setSlbVms(SlbVmInstanceInventory.valueOf3(vo.getSlbVms()));
        this.setNetworks(SlbGroupL3NetworkRefInventory.valueOf(vo.getNetworks()));
        this.setCreateDate(vo.getCreateDate());
        this.setLastOpDate(vo.getLastOpDate());
        this.setDescription(vo.getDescription());
        this.setConfigVersion(vo.getConfigVersion());
        // Each SlbGroupMonitorIpVO is reduced to its getMonitorIp value. A group with no monitor
        // rows yields an empty list.
        this.setMonitorIps(vo.getMonitorIps().stream().map(SlbGroupMonitorIpVO::getMonitorIp).collect(Collectors.toList()));
        // Matches the vrUuid column against this group's own uuid and selects only the keepalived
        // row's uuid column.
        this.setKeepalivedUuid(Q.New(VyosKeepalivedVO.class).eq(VyosKeepalivedVO_.vrUuid, vo.getUuid())
                .select(VyosKeepalivedVO_.uuid).findValue());
    }

    /**
     * Leaves every field null or zero; of the list getters, only getInstanceUuids guards against
     * that.
     */
    public SlbGroupInventory() {
    }

    public static SlbGroupInventory valueOf(SlbGroupVO vo) {
        return new SlbGroupInventory(vo);
    }

    /**
     * Converts each VO in iteration order, running one constructor (and its queries) per element.
     * An empty collection gives an empty list; a null collection throws NullPointerException at
     * iterator().
     */
    public static List<SlbGroupInventory> valueOf(Collection<SlbGroupVO> vos) {
        List<SlbGroupInventory> invs = new ArrayList<SlbGroupInventory>();
        Iterator<SlbGroupVO> iterator = vos.iterator();

        while (iterator.hasNext()) {
            SlbGroupVO vo = iterator.next();
            invs.add(valueOf(vo));
        }

        return invs;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackendType() {
        return this.backendType;
    }

    public void setBackendType(String type) {
        this.backendType = type;
    }

    public String getDeployType() {
        return this.deployType;
    }

    public void setDeployType(String deployType) {
        this.deployType = deployType;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSlbOfferingUuid() {
        return this.slbOfferingUuid;
    }

    public void setSlbOfferingUuid(String slbOfferingUuid) {
        this.slbOfferingUuid = slbOfferingUuid;
    }

    public List<SlbVmInstanceInventory> getSlbVms() {
        return this.slbVms;
    }

    public void setSlbVms(List<SlbVmInstanceInventory> slbVms) {
        this.slbVms = slbVms;
    }

    public List<SlbLoadBalancerInventory> getLbs() {
        return this.lbs;
    }

    public void setLbs(List<SlbLoadBalancerInventory> lbs) {
        this.lbs = lbs;
    }

    public List<SlbGroupL3NetworkRefInventory> getNetworks() {
        return this.networks;
    }

    public void setNetworks(List<SlbGroupL3NetworkRefInventory> networks) {
        this.networks = networks;
    }

    /**
     * Derived, not stored: maps each VM inventory to its uuid, or returns a fresh empty list when
     * slbVms is null. For example, VMs with uuids a and b give [a, b] in slbVms order.
     */
    public List<String> getInstanceUuids() {
        return slbVms == null ? new ArrayList<>() : slbVms.stream().map(SlbVmInstanceInventory::getUuid).collect(Collectors.toList());
    }

    public long getConfigVersion() {
        return this.configVersion;
    }

    public void setConfigVersion(long configVersion) {
        this.configVersion = configVersion;
    }

    public List<String> getMonitorIps() {
        return this.monitorIps;
    }

    public void setMonitorIps(List<String> monitorIps) {
        this.monitorIps = monitorIps;
    }

    public String getKeepalivedUuid() {
        return this.keepalivedUuid;
    }

    public void setKeepalivedUuid(String keepalivedUuid) {
        this.keepalivedUuid = keepalivedUuid;
    }

    public Timestamp getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return this.lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
