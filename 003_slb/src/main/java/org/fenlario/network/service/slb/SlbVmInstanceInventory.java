/*
 * Presents an SlbVmInstanceVO through the API as a virtual router inventory extended with its SLB
 * group, config version and config tasks. valueOf converts one row, and valueOf3, named in the
 * @Inventory annotation as the collection converter, maps each row through it in iteration order.
 * getGuestNics queries the database on each call rather than reading stored state.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.core.db.Q;
import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.slb.configManager.SlbVmInstanceConfigTaskInventory;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;

@Inventory(mappingVOClass = SlbVmInstanceVO.class, collectionValueOfMethod = "valueOf3", parent = @Parent(inventoryClass = ApplianceVmInventory.class, type = "SLB"))
public class SlbVmInstanceInventory extends VirtualRouterVmInventory {
    private String slbGroupUuid;
    private long configVersion;
    private List<SlbVmInstanceConfigTaskInventory> configTasks;

    protected SlbVmInstanceInventory(SlbVmInstanceVO vo) {
        super(vo);
        this.setSlbGroupUuid(vo.getSlbGroupUuid());
        this.setConfigVersion(vo.getConfigVersion());
        // Config tasks are converted to their inventory form together with the row.
        this.setConfigTasks(SlbVmInstanceConfigTaskInventory.valueOf(vo.getConfigTasks()));
    }

    public SlbVmInstanceInventory() {
    }

    public static SlbVmInstanceInventory valueOf(SlbVmInstanceVO vo) {
        return new SlbVmInstanceInventory(vo);
    }

    public static List<SlbVmInstanceInventory> valueOf3(Collection<SlbVmInstanceVO> slbVmInstanceVOS) {
        List<SlbVmInstanceInventory> invs = new ArrayList<>();
        for (SlbVmInstanceVO vo : slbVmInstanceVOS) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getSlbGroupUuid() {
        return slbGroupUuid;
    }

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }

    public long getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(long configVersion) {
        this.configVersion = configVersion;
    }

    public List<SlbVmInstanceConfigTaskInventory> getConfigTasks() {
        return configTasks;
    }

    public void setConfigTasks(List<SlbVmInstanceConfigTaskInventory> configTasks) {
        this.configTasks = configTasks;
    }

    /**
     * Returns only the NICs on L3 networks attached to the SLB group; for a group with networks
     * L3-a and L3-b and a VM with NICs on L3-a and a management network, only the L3-a NIC is
     * returned. slbGroupUuid must name an existing group.
     */
    public List<VmNicInventory> getGuestNics() {
        List<VmNicInventory> ret = new ArrayList<>();
        SlbGroupVO slbGroupVO = Q.New(SlbGroupVO.class).eq(ResourceVO_.uuid, slbGroupUuid).find();
        List<String> l3Uuids = slbGroupVO.getNetworks().stream()
                .map(SlbGroupL3NetworkRefVO::getL3NetworkUuid)
                .collect(Collectors.toList());
        for (VmNicInventory nic : getVmNics()) {
            if (l3Uuids.contains(nic.getL3NetworkUuid())) {
                ret.add(nic);
            }
        }
        return ret;
    }

}
