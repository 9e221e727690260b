/*
 * Registers "SLB" as a VIP and network service provider type and creates a SlbVipBackend for each
 * VIP it is asked for. Attaching and detaching a network service do nothing here. Its lookups map
 * between VIPs and SLB VMs through the SLB group: VIP to load balancer to group to VMs, and VM to
 * group to load balancers to VIP uuids.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVmType;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.network.service.lb.LoadBalancerVO_;
import org.fenlario.network.service.vip.VipBaseBackend;
import org.fenlario.network.service.vip.VipFactory;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.vyos.VyosVipBackend;

public class SlbVipFactory extends VyosVipBackend implements VipFactory {
    @Autowired
    DatabaseFacade dbf;

    @Override
    public String getServiceProviderTypeForVip() {
        return "SLB";
    }

    @Override
    public String getNetworkServiceProviderType() {
        return "SLB";
    }

    @Override
    public VipBaseBackend getVip(VipVO self) {
        return new SlbVipBackend(self);
    }

    @Override
    public ApplianceVmType getApplianceVmType() {
        return ApplianceVmType.valueOf("SLB");
    }

    @Override
    public void attachNetworkService(String vrUuid, List<String> vipUuids) {
    }

    @Override
    public void detachNetworkService(String vrUuid, List<String> vipUuids) {
    }

    @Override
    public List<String> getAllVrUuidsByNetworkService(String vipUuid) {
        // There is no wider search here, so the full list is the same as the one
        // getVrUuidsByNetworkService returns.
        return getVrUuidsByNetworkService(vipUuid);
    }

    @Override
    public List<String> getVrUuidsByNetworkService(String vipUuid) {
        List<String> ret = new ArrayList<>();
        // find() yields a single load balancer, so only that load balancer's group is used for the
        // VIP.
        SlbLoadBalancerVO slbVO = Q.New(SlbLoadBalancerVO.class).eq(LoadBalancerVO_.vipUuid, vipUuid).find();
        // A VIP that no load balancer uses as its IPv4 VIP may still be one's IPv6 VIP, so that
        // column is tried next.
        if (slbVO == null) { // try finding ipv6 vip user
            slbVO = Q.New(SlbLoadBalancerVO.class).eq(LoadBalancerVO_.ipv6VipUuid, vipUuid).find();
        }
        // A VIP that no SLB uses, or a group uuid with no row, gives an empty list rather than
        // null.
        if (slbVO == null) {
            return ret;
        }

        SlbGroupVO slbGroupVO = dbf.findByUuid(slbVO.getSlbGroupUuid(), SlbGroupVO.class);
        if (slbGroupVO == null) {
            return ret;
        }

        return slbGroupVO.getSlbVms().stream().map(ResourceVO::getUuid).collect(Collectors.toList());
    }

    @Override
    public List<String> getVipUuidsByRouterUuid(String vrUuid) {
        List<String> ret = new ArrayList<>();
        // The router uuid is looked up as an SLB VM; any other router yields an empty list.
        SlbVmInstanceVO slbVm = dbf.findByUuid(vrUuid, SlbVmInstanceVO.class);
        if (slbVm == null) {
            return ret;
        }

        SlbGroupVO slbGroupVO = dbf.findByUuid(slbVm.getSlbGroupUuid(), SlbGroupVO.class);
        if (slbGroupVO == null) {
            return ret;
        }

        // Gathers the VIP uuids of every load balancer in the VM's group into one flat list; a VIP
        // shared by two load balancers appears twice.
        return slbGroupVO.getLbs().stream().map(LoadBalancerVO::getVipUuids).flatMap(Collection::stream).collect(Collectors.toList());
    }
}
