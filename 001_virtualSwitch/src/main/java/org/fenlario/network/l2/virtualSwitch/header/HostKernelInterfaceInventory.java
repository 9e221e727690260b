/*
 * Serializable snapshot of a HostKernelInterfaceVO for API events and replies. valueOf copies the
 * scalar fields and converts the nested used IPs and traffic types into inventory and string
 * forms. The class has only getters, so its fields are set only by valueOf.
 */
package org.fenlario.network.l2.virtualSwitch.header;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.header.network.l3.UsedIpInventory;

public class HostKernelInterfaceInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String hostUuid;
    private String l2NetworkUuid;
    private String l3NetworkUuid;
    private List<UsedIpInventory> usedIps;
    private List<String> trafficTypes;
    private Timestamp createDate;
    /**
     * Both timestamps are taken from the VO unchanged.
     */
    private Timestamp lastOpDate;

    public static HostKernelInterfaceInventory valueOf(HostKernelInterfaceVO vo) {
        HostKernelInterfaceInventory inv = new HostKernelInterfaceInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.hostUuid = vo.getHostUuid();
        inv.l2NetworkUuid = vo.getL2NetworkUuid();
        inv.l3NetworkUuid = vo.getL3NetworkUuid();
        // Each used IP becomes a UsedIpInventory; a VO with no used IPs gives an empty list.
        inv.usedIps = vo.getUsedIps().stream().map(UsedIpInventory::valueOf).collect(Collectors.toList());
        // Each traffic type entry is reduced to the toString of its type, so the inventory holds
        // plain strings rather than entities.
        inv.trafficTypes = vo.getTrafficTypes().stream().map(t -> t.getTrafficType().toString()).collect(Collectors.toList());
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Converts each VO in the collection's iteration order; an empty collection yields an empty
     * list.
     */
    public static List<HostKernelInterfaceInventory> valueOf(Collection<HostKernelInterfaceVO> vos) {
        return vos.stream().map(HostKernelInterfaceInventory::valueOf).collect(Collectors.toList());
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public String getL3NetworkUuid() {
        return l3NetworkUuid;
    }

    public List<UsedIpInventory> getUsedIps() {
        return usedIps;
    }

    public List<String> getTrafficTypes() {
        return trafficTypes;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
