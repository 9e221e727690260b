// Stand-in for the host platform: checks on host bondings.
package org.fenlario.compute.bonding;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

public class HostNetworkBondingUtils {
    // a bonding can be deleted only while its host is connected (the agent removes it)
    public static ErrorCode validateDeleteBonding(HostNetworkBondingVO vo) {
        HostStatus status = Q.New(HostVO.class).select(HostVO_.status).eq(HostVO_.uuid, vo.getHostUuid()).findValue();
        if (status != HostStatus.Connected) {
            return Platform.operr("cannot delete bonding[uuid:%s], host[uuid:%s] is not connected", vo.getUuid(), vo.getHostUuid());
        }
        return null;
    }
}
