// Stand-in for the host platform: frees what one use of a VIP holds when the VIP is released.
package org.fenlario.network.service.vip;

import org.fenlario.header.core.Completion;

public interface VipReleaseExtensionPoint {
    String getVipUse();

    void releaseServicesOnVip(VipInventory vip, Completion completion);
}
