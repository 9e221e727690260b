// Stand-in for the host platform: frees what load balancers hold on a VIP that is being released.
package org.fenlario.network.service.lb;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.vip.VipInventory;

public class LoadBalancerExtension {
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private LoadBalancerManagerImpl lbMgr;

    // the backend of each load balancer on the VIP destroys it on its devices, then its rows go with the VIP
    public void releaseServicesOnVip(VipInventory vip, Completion completion) {
        List<LoadBalancerVO> lbs = Q.New(LoadBalancerVO.class).eq(LoadBalancerVO_.vipUuid, vip.getUuid()).list();
        releaseNext(lbs, 0, completion);
    }

    private void releaseNext(List<LoadBalancerVO> lbs, int i, Completion completion) {
        if (i >= lbs.size()) {
            completion.success();
            return;
        }
        LoadBalancerVO lb = lbs.get(i);
        String provider = lb.getType() == LoadBalancerType.SLB ? "SLB" : "vrouter";
        LoadBalancerBackend backend = pluginRgty.getExtensionList(LoadBalancerBackend.class).stream()
                .filter(b -> b.getNetworkServiceProviderType().equals(provider)).findFirst().orElse(null);
        if (backend == null) {
            releaseNext(lbs, i + 1, completion);
            return;
        }
        LoadBalancerStruct struct = lbMgr.makeStruct(lb);
        backend.destroyLoadBalancer(struct, new Completion(completion) {
            @Override
            public void success() {
                lbMgr.removeLoadBalancer(lb);
                releaseNext(lbs, i + 1, completion);
            }

            @Override
            public void fail(org.fenlario.header.errorcode.ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }
}
