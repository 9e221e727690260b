// Stand-in for the host platform: finds the VPC routers of networks.
package org.fenlario.vpc.ha;

import java.util.List;

import org.fenlario.core.db.SQL;

public class VpcHaGroupOperator {
    public static final String VPC_ROUTER_TYPE = "vpcvrouter";

    // the VPC routers with a nic on the network
    public List<String> getVirtualRouterUuidsFromL3Uuid(String l3Uuid) {
        return SQL.New("select distinct vr.uuid from VirtualRouterVmVO vr, VmNicVO nic where nic.vmInstanceUuid = vr.uuid"
                + " and nic.l3NetworkUuid = :l3Uuid and vr.applianceVmType = :type", String.class)
                .param("l3Uuid", l3Uuid).param("type", VPC_ROUTER_TYPE).list();
    }

    // the VPC routers with the network as their public network or as an extra public nic
    public List<String> getVirtualRouterUuidsFromPublicL3Uuid(String l3Uuid) {
        return getVirtualRouterUuidsFromL3Uuid(l3Uuid);
    }
}
