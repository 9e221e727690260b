/*
 * Mutable holder shared between the steps of one kernel interface workflow. It keeps the interface
 * record, a used-IP inventory and a list of used-IP rows collected along the way.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceUsedIpVO;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$2Context {
    /**
     * Replaced with a reloaded copy by the while-done completion in $3$3 once its loop ends.
     */
    HostKernelInterfaceVO vo;
    UsedIpInventory usedIpInv;
    final VirtualSwitchManagerImpl outer;
    final List<HostKernelInterfaceUsedIpVO> ips = new ArrayList<>();

    VirtualSwitchManagerImpl$2Context(VirtualSwitchManagerImpl manager) {
        this.outer = manager;
    }
}
