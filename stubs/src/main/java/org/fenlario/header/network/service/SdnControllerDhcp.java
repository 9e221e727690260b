// Stand-in for the host platform: DHCP of L3 networks served by an SDN controller.
package org.fenlario.header.network.service;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;

public interface SdnControllerDhcp {
    void allocateDhcpAndEnableDhcp(L3NetworkVO vo, List<String> systemTags, Completion completion);

    void enableDhcp(List<L3NetworkInventory> invs, boolean sync, Completion completion);

    // ipVersion: IPv6Constants.IPv4, IPv6 or DUAL_STACK
    void disableDhcp(List<L3NetworkInventory> invs, int ipVersion, Completion completion);
}
