// Stand-in for the host platform: one VIP and the L3 networks its traffic may reach.
package org.fenlario.network.service.vip;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VipBase {
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;

    protected VipVO self;

    public VipBase(VipVO self) {
        this.self = self;
    }

    public void addPeerL3NetworkUuid(String l3NetworkUuid) {
        if (Q.New(VipPeerL3NetworkRefVO.class).eq(VipPeerL3NetworkRefVO_.vipUuid, self.getUuid())
                .eq(VipPeerL3NetworkRefVO_.l3NetworkUuid, l3NetworkUuid).isExists()) {
            return;
        }
        VipPeerL3NetworkRefVO ref = new VipPeerL3NetworkRefVO();
        ref.setVipUuid(self.getUuid());
        ref.setL3NetworkUuid(l3NetworkUuid);
        dbf.persist(ref);
    }

    public void deletePeerL3NetworkUuid(String l3NetworkUuid) {
        SQL.New(VipPeerL3NetworkRefVO.class).eq(VipPeerL3NetworkRefVO_.vipUuid, self.getUuid())
                .eq(VipPeerL3NetworkRefVO_.l3NetworkUuid, l3NetworkUuid).delete();
    }
}
