// Stand-in for the host platform: gives the VIP backend of one network service provider.
package org.fenlario.network.service.vip;

public interface VipFactory {
    String getNetworkServiceProviderType();

    VipBaseBackend getVip(VipVO self);
}
