// Stand-in for the host platform: tells the IP statistics of an L3 network who holds an address.
package org.fenlario.network.service.flat;

import java.util.List;

public interface L3NetworkGetIpStatisticExtensionPoint {
    Long countUsedIp(String l3NetworkUuid, String ip);

    String getResourceOwnerUuid(String usedIpUuid);

    String getType();

    List<String> getParentUuid(String uuid, String vipUuid);
}
