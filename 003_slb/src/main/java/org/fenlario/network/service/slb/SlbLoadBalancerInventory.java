/*
 * Read model of an SLB load balancer: it takes the inherited load balancer view and adds the uuid
 * of the serving SLB group. The annotation ties it to SlbLoadBalancerVO and to
 * LoadBalancerInventory with type SLB.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;
import org.fenlario.network.service.lb.LoadBalancerInventory;

/**
 * collectionValueOfMethod must name the static collection converter below.
 */
@Inventory(mappingVOClass = SlbLoadBalancerVO.class, collectionValueOfMethod = "valueOf1", parent = @Parent(inventoryClass = LoadBalancerInventory.class, type = "SLB"))
public class SlbLoadBalancerInventory extends LoadBalancerInventory {
    private String slbGroupUuid;

    /**
     * vo goes to the parent constructor first; only slbGroupUuid is copied here.
     */
    protected SlbLoadBalancerInventory(SlbLoadBalancerVO vo) {
        super(vo);
        this.setSlbGroupUuid(vo.getSlbGroupUuid());
    }

    public SlbLoadBalancerInventory() {
    }

    public static SlbLoadBalancerInventory valueOf(SlbLoadBalancerVO vo) {
        return new SlbLoadBalancerInventory(vo);
    }

    /**
     * Builds a new list in the iteration order of vos; an empty collection yields an empty list
     * and a null one throws NullPointerException at the loop.
     */
    public static List<SlbLoadBalancerInventory> valueOf1(Collection<SlbLoadBalancerVO> vos) {
        List<SlbLoadBalancerInventory> invs = new ArrayList<>();
        for (SlbLoadBalancerVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getSlbGroupUuid() {
        return slbGroupUuid;
    }

    public void setSlbGroupUuid(String slbGroupUuid) {
        this.slbGroupUuid = slbGroupUuid;
    }
}
