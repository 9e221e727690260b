// Stand-in for the host platform: builds load balancer structs from the stored rows.
package org.fenlario.network.service.lb;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.vip.VipInventory;
import org.fenlario.network.service.vip.VipVO;

public class LoadBalancerManagerImpl implements LoadBalancerManager {
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public LoadBalancerStruct makeStruct(LoadBalancerVO vo) {
        LoadBalancerStruct struct = new LoadBalancerStruct();
        struct.setLb(LoadBalancerInventory.valueOf(vo));
        if (vo.getVipUuid() != null) {
            struct.setVip(VipInventory.valueOf(dbf.findByUuid(vo.getVipUuid(), VipVO.class)));
        }
        struct.setListeners(LoadBalancerListenerInventory.valueOf(vo.getListeners()));
        for (LoadBalancerListenerVO l : vo.getListeners()) {
            List<String> nicUuids = Q.New(LoadBalancerListenerVmNicRefVO.class)
                    .eq(LoadBalancerListenerVmNicRefVO_.listenerUuid, l.getUuid())
                    .select(LoadBalancerListenerVmNicRefVO_.vmNicUuid).listValues();
            List<VmNicInventory> nics = new ArrayList<>();
            if (!nicUuids.isEmpty()) {
                nics = VmNicInventory.valueOf(Q.New(VmNicVO.class).in(ResourceVO_.uuid, nicUuids).list());
            }
            struct.getListenerNics().put(l.getUuid(), nics);
        }
        return struct;
    }
}
