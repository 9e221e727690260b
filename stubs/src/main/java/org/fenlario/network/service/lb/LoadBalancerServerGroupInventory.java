// Stand-in for the host platform: the API view of a load balancer server group.
package org.fenlario.network.service.lb;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vo.ResourceVO_;

public class LoadBalancerServerGroupInventory implements Serializable {
    private String uuid;
    private String name;
    private String loadBalancerUuid;
    private List<String> vmNicUuids;

    protected LoadBalancerServerGroupInventory(LoadBalancerServerGroupVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        loadBalancerUuid = vo.getLoadBalancerUuid();
        vmNicUuids = vo.getLoadBalancerServerGroupVmNicRefs().stream()
                .map(LoadBalancerServerGroupVmNicRefVO::getVmNicUuid).collect(Collectors.toList());
    }

    public static LoadBalancerServerGroupInventory valueOf(LoadBalancerServerGroupVO vo) {
        return new LoadBalancerServerGroupInventory(vo);
    }

    // the L3 networks of the group's nics
    public List<String> getAttachedL3Uuids() {
        if (vmNicUuids.isEmpty()) {
            return new java.util.ArrayList<>();
        }
        return Q.New(VmNicVO.class).in(ResourceVO_.uuid, vmNicUuids).select(VmNicVO_.l3NetworkUuid).listValues()
                .stream().distinct().map(String.class::cast).collect(Collectors.toList());
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getLoadBalancerUuid() {
        return loadBalancerUuid;
    }

    public List<String> getVmNicUuids() {
        return vmNicUuids;
    }
}
