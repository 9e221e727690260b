// Stand-in for the host platform: the API view of a VPC router.
package org.fenlario.header.vpc;

import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;

public class VpcRouterVmInventory extends VirtualRouterVmInventory {
}
