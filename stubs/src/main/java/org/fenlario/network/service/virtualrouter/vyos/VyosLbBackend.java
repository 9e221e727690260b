// Stand-in for the host platform: load balancers on VyOS routers, with the routers' keepalived configuration.
package org.fenlario.network.service.virtualrouter.vyos;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;

public abstract class VyosLbBackend extends VirtualRouterLoadBalancerBackend {
    @Autowired
    private DatabaseFacade dbf;

    /**
     * The routers' agents are not run here; they take the configuration, so what is recorded is
     * the version each keepalived inventory was pushed with.
     */
    public void changeKeepalived(Object owner, VyosKeepalivedCommands.RefreshKeepalivedCmd cmd,
                                 ReturnValueCompletion<VyosKeepalivedCommands.RefreshKeepalivedRsp> completion) {
        for (VyosKeepalivedInventory inv : cmd.keepalivedInventories) {
            VyosKeepalivedVO vo = Q.New(VyosKeepalivedVO.class).eq(VyosKeepalivedVO_.vrUuid, inv.getVrUuid()).find();
            if (vo == null) {
                vo = new VyosKeepalivedVO();
                vo.setUuid(Platform.getUuid());
                vo.setVrUuid(inv.getVrUuid());
                vo.setVersion(inv.getUpdateVersion());
                dbf.persist(vo);
            } else {
                vo.setVersion(inv.getUpdateVersion());
                dbf.update(vo);
            }
        }
        completion.success(new VyosKeepalivedCommands.RefreshKeepalivedRsp());
    }
}
