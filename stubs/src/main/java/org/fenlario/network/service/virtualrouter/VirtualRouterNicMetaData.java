// Stand-in for the host platform: the roles a virtual router nic plays, kept as a bit mask in VmNicVO.metaData.
package org.fenlario.network.service.virtualrouter;

import java.util.ArrayList;
import java.util.List;

public class VirtualRouterNicMetaData {
    public static final int MANAGEMENT_NIC_MASK = 1;
    public static final int PUBLIC_NIC_MASK = 2;
    public static final int GUEST_NIC_MASK = 4;

    // every metaData value that has the guest bit
    public static final List<String> GUEST_NIC_MASK_STRING_LIST = new ArrayList<>();

    static {
        for (int m = 0; m < 8; m++) {
            if ((m & GUEST_NIC_MASK) != 0) {
                GUEST_NIC_MASK_STRING_LIST.add(String.valueOf(m));
            }
        }
    }
}
