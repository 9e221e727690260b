// Stand-in for the host platform: VIPs on VyOS routers of one kind.
package org.fenlario.network.service.virtualrouter.vyos;

import java.util.List;

import org.fenlario.appliancevm.ApplianceVmType;

public abstract class VyosVipBackend {
    public abstract String getServiceProviderTypeForVip();

    public abstract ApplianceVmType getApplianceVmType();

    public abstract void attachNetworkService(String vrUuid, List<String> vipUuids);

    public abstract void detachNetworkService(String vrUuid, List<String> vipUuids);

    public abstract List<String> getAllVrUuidsByNetworkService(String vipUuid);

    public abstract List<String> getVrUuidsByNetworkService(String vipUuid);

    public abstract List<String> getVipUuidsByRouterUuid(String vrUuid);
}
