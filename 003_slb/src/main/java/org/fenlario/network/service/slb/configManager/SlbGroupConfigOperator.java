/*
 * Static helpers that read an SLB group's config version, compute the next one, and pick one VM of
 * the group to work on.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.appliancevm.ApplianceVmHaStatus;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.network.service.slb.SlbGroupInventory;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

public class SlbGroupConfigOperator {
    public static long getSlbGroupConfigVersion(SlbGroupInventory group) {
        return group.getConfigVersion();
    }

    public static long getSlbGroupNextConfigVersion(SlbGroupInventory group) {
        // The group itself is not changed. For example, a group at version 7 yields 8.
        return getSlbGroupConfigVersion(group) + 1;
    }

    public static SlbVmInstanceInventory getFirstInstance(SlbGroupInventory group) {
        // An empty VM list gives null. So does a list where no VM is Connected at the group's
        // version.
        if(group.getSlbVms().isEmpty() ){
            return null;
        }

        long groupCfgVersion = getSlbGroupConfigVersion(group);

        // Candidates must match the group's version and be Connected. The two stable sorts make
        // name the main key and create date the tie-breaker. For example, b(day 1), a(day 2),
        // a(day 1) ends as a(day 1), a(day 2), b(day 1).
        List<SlbVmInstanceInventory> vms = group.getSlbVms().stream()
                .filter(vm -> vm.getConfigVersion() == groupCfgVersion)
                .filter(vm -> ApplianceVmStatus.Connected.toString().equals(vm.getStatus()))
                .sorted(Comparator.comparing(VmInstanceInventory::getCreateDate))
                .sorted(Comparator.comparing(VmInstanceInventory::getName))
                .collect(Collectors.toList());

        if(vms.isEmpty()){
            return null;
        }

        // Masters are taken only from the candidates, so a returned Master is Connected and at
        // the group's version.
        List<SlbVmInstanceInventory> masters = vms.stream()
                .filter(vm -> vm.getHaStatus().equals(ApplianceVmHaStatus.Master.toString()))
                .collect(Collectors.toList());

        if (!masters.isEmpty()) {
            return masters.get(0);
        }

        // With no Master, the first candidate by name, then create date, is chosen.
        return vms.get(0);
    }
}
