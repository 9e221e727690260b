// Stand-in for the host platform: the API view of a VXLAN L2 network.
package org.fenlario.network.l2.vxlan.vxlanNetwork;

import org.fenlario.header.network.l2.L2NetworkInventory;

public class L2VxlanNetworkInventory extends L2NetworkInventory {
}
