/*
 * Static helpers that read an SLB group's network refs, VMs and load-balancer link. The network
 * helpers come as VO and inventory overloads with identical logic. They split refs by their type
 * string into the single front-end L3 uuid and the list of backend L3 uuids.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.lb.LoadBalancerInventory;

public class SlbGroupOperator {
    /**
     * Returns the L3 uuid of the first FrontEnd ref in set iteration order, or null when there is
     * none. If several refs are FrontEnd, that order decides which one wins.
     */
    public static String getFrontEndL3Uuid(SlbGroupVO slb) {
        Iterator iterator = slb.getNetworks().iterator();

        SlbGroupL3NetworkRefVO ref;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            ref = (SlbGroupL3NetworkRefVO) iterator.next();
        } while (!ref.getType().equals(SlbL3NetworkType.FrontEnd.toString()));

        return ref.getL3NetworkUuid();
    }

    /**
     * Same scan over inventory refs; keep it in step with the VO overload above.
     */
    public static String getFrontEndL3Uuid(SlbGroupInventory slb) {
        Iterator iterator = slb.getNetworks().iterator();

        SlbGroupL3NetworkRefInventory ref;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            ref = (SlbGroupL3NetworkRefInventory) iterator.next();
        } while (!ref.getType().equals(SlbL3NetworkType.FrontEnd.toString()));

        return ref.getL3NetworkUuid();
    }

    /**
     * Collects the L3 uuid of every Backend ref and skips refs of other types. For example, refs
     * FrontEnd:L1, Backend:L2 and Backend:L3 yield [L2, L3] in iteration order; no Backend refs
     * give an empty list.
     */
    public static List<String> getBackendL3Uuids(SlbGroupVO slb) {
        List<String> ret = new ArrayList<String>();
        Iterator<SlbGroupL3NetworkRefVO> iterator = slb.getNetworks().iterator();

        while (iterator.hasNext()) {
            SlbGroupL3NetworkRefVO ref = iterator.next();
            if (ref.getType().equals(SlbL3NetworkType.Backend.toString())) {
                ret.add(ref.getL3NetworkUuid());
            }
        }

        return ret;
    }

    public static List<String> getBackendL3Uuids(SlbGroupInventory slb) {
        List<String> ret = new ArrayList<String>();
        Iterator<SlbGroupL3NetworkRefInventory> iterator = slb.getNetworks().iterator();

        while (iterator.hasNext()) {
            SlbGroupL3NetworkRefInventory ref = iterator.next();
            if (ref.getType().equals(SlbL3NetworkType.Backend.toString())) {
                ret.add(ref.getL3NetworkUuid());
            }
        }

        return ret;
    }

    /**
     * The group of an SLB load balancer, or null when the load balancer is not in a group.
     */
    public static String getGroupUuidFromLb(LoadBalancerInventory lb) {
        // Looks up the SlbLoadBalancerVO that shares the load balancer's uuid and selects only its
        // slbGroupUuid column.
        return Q.New(SlbLoadBalancerVO.class).eq(ResourceVO_.uuid, lb.getUuid())
                .select(SlbLoadBalancerVO_.slbGroupUuid).findValue();
    }

    /**
     * The HA peer of an instance: another VM of the group, or null when it is alone.
     */
    public static String GetSlbGroupPeerUuid(SlbGroupVO slb, String vmUuid) {
        // Returns the first VM whose uuid differs from vmUuid. With three or more VMs, set order
        // decides the result, and a vmUuid outside the group still yields a VM.
        for (SlbVmInstanceVO vm : slb.getSlbVms()) {
            if (!vm.getUuid().equals(vmUuid)) {
                return vm.getUuid();
            }
        }

        return null;
    }

    /**
     * Returns the constant "vrouter" for every group; both overloads agree.
     */
    public static String getServiceProvider(SlbGroupVO slbGroup) {
        return "vrouter";
    }

    public static String getServiceProvider(SlbGroupInventory slbGroup) {
        return "vrouter";
    }
}
