// Stand-in for the host platform: the host refs of L2 networks.
package org.fenlario.network.l2;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.network.l2.L2NetworkHostRefVO;
import org.fenlario.header.network.l2.L2NetworkHostRefVO_;

public class L2NetworkHostUtils {
    public static boolean isAttached(String l2NetworkUuid, String hostUuid) {
        return Q.New(L2NetworkHostRefVO.class).eq(L2NetworkHostRefVO_.l2NetworkUuid, l2NetworkUuid)
                .eq(L2NetworkHostRefVO_.hostUuid, hostUuid).isExists();
    }

    public static void deleteL2NetworkHostRef(String l2NetworkUuid, String hostUuid) {
        SQL.New("delete from L2NetworkHostRefVO r where r.l2NetworkUuid = :l2 and r.hostUuid = :host")
                .param("l2", l2NetworkUuid).param("host", hostUuid).execute();
    }
}
