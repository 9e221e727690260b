// Stand-in for the host platform: finds the SDN controller an L2 or L3 network belongs to, from the L2 network's controller tag.
package org.fenlario.network.l3;

import org.fenlario.core.db.Q;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.l2.L2NetworkSystemTags;

public class L3NetworkHelper {
    public static String getSdnControllerUuidFromL2Uuid(String l2Uuid) {
        return L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID.getTokenByResourceUuid(l2Uuid,
                L2NetworkSystemTags.L2_NETWORK_SDN_CONTROLLER_UUID_TOKEN);
    }

    public static String getSdnControllerUuidFromL3Uuid(String l3Uuid) {
        L3NetworkVO l3 = Q.New(L3NetworkVO.class).eq(ResourceVO_.uuid, l3Uuid).find();
        return l3 == null ? null : getSdnControllerUuidFromL2Uuid(l3.getL2NetworkUuid());
    }
}
