// Stand-in for the host platform: the API view of a virtual router VM.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.header.search.Inventory;

@Inventory(mappingVOClass = VirtualRouterVmVO.class)
public class VirtualRouterVmInventory extends ApplianceVmInventory {
    private String publicNetworkUuid;

    public VirtualRouterVmInventory() {
    }

    protected VirtualRouterVmInventory(VirtualRouterVmVO vo) {
        super(vo);
        publicNetworkUuid = vo.getPublicNetworkUuid();
    }

    public static VirtualRouterVmInventory valueOf(VirtualRouterVmVO vo) {
        return new VirtualRouterVmInventory(vo);
    }

    public String getPublicNetworkUuid() {
        return publicNetworkUuid;
    }

    public void setPublicNetworkUuid(String publicNetworkUuid) {
        this.publicNetworkUuid = publicNetworkUuid;
    }
}
