package org.fenlario.network.ovn;

import org.fenlario.header.network.l3.IpRangeInventory;

/**
 * Builds the DHCP options an L3 network has on the ovn controller. Each L3 network has at most one
 * DHCPv4 and one DHCPv6 options row, named after the L3 network so ports and deletions can refer to
 * it without asking the controller.
 */
public class OvnControllerHelper {
    public String getDhcp4OptionsID(String l3Uuid) {
        return String.format("%s-dhcpv4", l3Uuid);
    }

    public String getDhcp6OptionsID(String l3Uuid) {
        return String.format("%s-dhcpv6", l3Uuid);
    }

    // the gateway of the range is also the address the DHCP server answers from
    public OvnControllerCommands.Dhcp4OptionTo Dhcp4OptionFromIpRange(IpRangeInventory ipr) {
        OvnControllerCommands.Dhcp4OptionTo to = new OvnControllerCommands.Dhcp4OptionTo();
        to.setId(getDhcp4OptionsID(ipr.getL3NetworkUuid()));
        to.setCidr(ipr.getNetworkCidr());
        to.setRouter(ipr.getGateway());
        to.setNetmask(ipr.getNetmask());
        to.setDhcpServerIp(ipr.getGateway());
        return to;
    }

    public OvnControllerCommands.Dhcp6OptionTo Dhcp6OptionFromIpRange(IpRangeInventory ipr) {
        OvnControllerCommands.Dhcp6OptionTo to = new OvnControllerCommands.Dhcp6OptionTo();
        to.setId(getDhcp6OptionsID(ipr.getL3NetworkUuid()));
        to.setCidr(ipr.getNetworkCidr());
        to.setDhcpServerIp(ipr.getGateway());
        // stateless: addresses come from SLAAC, DHCPv6 hands out only the other options
        to.setDhcp6Stateless("Stateless-DHCP".equals(ipr.getAddressMode()));
        return to;
    }
}
