// Stand-in for the host platform: a VLAN range an SDN controller offers.
package org.fenlario.sdnController.header;

public class SdnVlanRange {
}
