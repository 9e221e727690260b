/*
 * Names the service id, the two L2 network types this module adds, and the agent path that sets
 * host kernel interfaces.
 */
package org.fenlario.network.l2.virtualSwitch.header;

public interface VirtualSwitchConstant {
    String SERVICE_ID = "virtualSwitch";
    String L2_VIRTUAL_SWITCH_NETWORK_TYPE = "L2VirtualSwitchNetwork";
    String L2_PORT_GROUP_NETWORK_TYPE = "L2PortGroupNetwork";
    String SET_HOST_KERNEL_INTERFACE_PATH = "/host/kernelinterface/set";
}
