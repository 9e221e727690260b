/*
 * Backend for a VIP served by an SLB group, where acquiring, releasing and acquiring on a specific
 * backend all report success at once without doing any backend work. Messages this backend does
 * not handle are passed to the bus as unknown. A private helper finds the SLB group from the load
 * balancers that use this VIP.
 */
package org.fenlario.network.service.slb;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.message.Message;
import org.fenlario.network.service.lb.LoadBalancerVO_;
import org.fenlario.network.service.vip.VipBaseBackend;
import org.fenlario.network.service.vip.VipVO;

class SlbVipBackend extends VipBaseBackend {
    SlbVipBackend(VipVO vip) {
        super(vip);
    }

    /**
     * Collects the distinct SLB group uuids of every load balancer whose vipUuid is this VIP, so
     * it expects at least one such load balancer.
     */
    private SlbGroupVO getSlbGroupFromVip() {
        List<SlbLoadBalancerVO> slbs = Q.New(SlbLoadBalancerVO.class).eq(LoadBalancerVO_.vipUuid, self.getUuid()).list();
        List<String> groupUuids = slbs.stream().map(SlbLoadBalancerVO::getSlbGroupUuid).distinct().collect(Collectors.toList());
        // Two load balancers in the same group collapse to one uuid and pass; load balancers in
        // two different groups make the VIP ambiguous, so it throws.
        if (groupUuids.size() > 1) {
            throw new CloudRuntimeException(String.format("vip [uuid:%s, ip:%s] belongs to multiple slb group[%s]", self.getUuid(), self.getIp(), groupUuids));
        }
        return dbf.findByUuid(groupUuids.get(0), SlbGroupVO.class);
    }

    @AsyncSafe
    @Override
    protected void releaseVipOnBackend(Completion completion) {
        // just release nothing
        completion.success();
    }

    @AsyncSafe
    @Override
    protected void acquireVipOnBackend(Completion completion) {
        completion.success();
    }

    @Override
    protected void handleBackendSpecificMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @AsyncSafe
    @Override
    protected void acquireVipOnSpecificBackend(String specificBackendUuid, Completion completion) {
        completion.success();
    }
}
