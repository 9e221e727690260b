// Stand-in for the host platform: reports the ports of a VIP that are taken.
package org.fenlario.network.service.vip;

import org.fenlario.utils.RangeSet;
import org.fenlario.utils.VipUseForList;

public interface VipGetUsedPortRangeExtensionPoint {
    RangeSet getVipUsePortRange(String vipUuid, String protocol, VipUseForList useForList);
}
