// Stand-in for the host platform: the DHCP provider that runs on the hosts themselves. The hosts are not rebuilt, so enabling it
// on an L3 network has no work to do here.
package org.fenlario.network.service.flat;

import java.util.List;

import org.fenlario.header.core.Completion;
import org.fenlario.header.network.l3.L3NetworkVO;

public class FlatDhcpBackend {
    public void enableNetworkService(L3NetworkVO l3, List<String> systemTags, Completion completion) {
        completion.success();
    }
}
