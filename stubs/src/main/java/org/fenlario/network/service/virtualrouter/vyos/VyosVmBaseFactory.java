// Stand-in for the host platform: base of the factories of VyOS-based appliance VM kinds.
package org.fenlario.network.service.virtualrouter.vyos;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVm;
import org.fenlario.appliancevm.ApplianceVmPrepareBootstrapInfoExtensionPoint;
import org.fenlario.appliancevm.ApplianceVmSpec;
import org.fenlario.appliancevm.ApplianceVmSubTypeFactory;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.managementnode.PrepareDbInitialValueExtensionPoint;
import org.fenlario.header.network.l2.APICreateL2NetworkMsg;
import org.fenlario.header.network.l2.L2NetworkInventory;

public abstract class VyosVmBaseFactory implements ApplianceVmSubTypeFactory, ApplianceVmPrepareBootstrapInfoExtensionPoint,
        PrepareDbInitialValueExtensionPoint {
    @Autowired
    protected PluginRegistry pluginRgty;

    // the network service provider row of the kind; none is stored in this stand-in
    protected String networkServiceProviderUuid;

    @Override
    public ApplianceVm getSubApplianceVm(ApplianceVmVO apvm) {
        return new ApplianceVm(apvm);
    }

    @Override
    public void removeApplianceVm(ApplianceVmSpec spec, ApplianceVmVO apvm) {
    }

    public String getNetworkServiceProviderUuid() {
        return networkServiceProviderUuid;
    }

    // extension lists of the base factory; it keeps none in this stand-in
    protected void populateExtensions() {
    }

    public void beforeCreateL2Network(APICreateL2NetworkMsg msg) {
    }

    public void afterCreateL2Network(L2NetworkInventory l2Network) {
    }
}
