/*
 * Mutable holder shared by the steps of a host kernel interface flow. vo is the interface row and
 * usedIps collects the IPs to be linked to it.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$1Context {
	HostKernelInterfaceVO vo;
	final List<UsedIpInventory> usedIps;
	final VirtualSwitchManagerImpl manager;

	VirtualSwitchManagerImpl$1Context(VirtualSwitchManagerImpl manager) {
		usedIps = new ArrayList<>();
		this.manager = manager;
	}
}
