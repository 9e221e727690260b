// Stand-in for the host platform: queries on the IP ranges of L3 networks.
package org.fenlario.network.l3;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.network.l3.IpRangeAO_;
import org.fenlario.header.network.l3.IpRangeInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.NormalIpRangeVO;

public class IpRangeHelper {
    public static List<IpRangeInventory> getNormalIpRanges(L3NetworkVO l3) {
        List<NormalIpRangeVO> ranges = Q.New(NormalIpRangeVO.class).eq(IpRangeAO_.l3NetworkUuid, l3.getUuid()).list();
        return ranges.stream().map(IpRangeInventory::valueOf).collect(Collectors.toList());
    }
}
