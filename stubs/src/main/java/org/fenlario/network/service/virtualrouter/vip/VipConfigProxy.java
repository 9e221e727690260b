// Stand-in for the host platform: records which virtual routers carry which VIPs.
package org.fenlario.network.service.virtualrouter.vip;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;

public class VipConfigProxy {
    @Autowired
    private DatabaseFacade dbf;

    public void attachNetworkService(String vrUuid, String networkServiceType, List<String> vipUuids) {
        for (String vipUuid : vipUuids) {
            if (Q.New(VirtualRouterVipVO.class).eq(VirtualRouterVipVO_.uuid, vipUuid)
                    .eq(VirtualRouterVipVO_.virtualRouterVmUuid, vrUuid).isExists()) {
                continue;
            }
            VirtualRouterVipVO vo = new VirtualRouterVipVO();
            vo.setUuid(vipUuid);
            vo.setVirtualRouterVmUuid(vrUuid);
            dbf.persist(vo);
        }
    }

    public void detachNetworkService(String vrUuid, String networkServiceType, List<String> vipUuids) {
        for (String vipUuid : vipUuids) {
            SQL.New(VirtualRouterVipVO.class).eq(VirtualRouterVipVO_.uuid, vipUuid)
                    .eq(VirtualRouterVipVO_.virtualRouterVmUuid, vrUuid).delete();
        }
    }

    public List<String> getVrUuidsByNetworkService(String networkServiceType, String vipUuid) {
        return Q.New(VirtualRouterVipVO.class).eq(VirtualRouterVipVO_.uuid, vipUuid)
                .select(VirtualRouterVipVO_.virtualRouterVmUuid).listValues();
    }
}
