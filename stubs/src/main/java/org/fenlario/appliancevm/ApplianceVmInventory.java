// Stand-in for the host platform: the API view of an appliance VM.
package org.fenlario.appliancevm;

import org.fenlario.header.search.Inventory;
import org.fenlario.header.search.Parent;
import org.fenlario.header.vm.VmInstanceInventory;

@Inventory(mappingVOClass = ApplianceVmVO.class, parent = @Parent(inventoryClass = VmInstanceInventory.class, type = "ApplianceVm"))
public class ApplianceVmInventory extends VmInstanceInventory {
    private String applianceVmType;
    private String managementNetworkUuid;
    private String defaultRouteL3NetworkUuid;
    private String status;
    private String haStatus;
    private Integer agentPort;

    public ApplianceVmInventory() {
    }

    protected ApplianceVmInventory(ApplianceVmVO vo) {
        super(vo);
        applianceVmType = vo.getApplianceVmType();
        managementNetworkUuid = vo.getManagementNetworkUuid();
        defaultRouteL3NetworkUuid = vo.getDefaultRouteL3NetworkUuid();
        status = vo.getStatus() == null ? null : vo.getStatus().toString();
        haStatus = vo.getHaStatus() == null ? null : vo.getHaStatus().toString();
        agentPort = vo.getAgentPort();
    }

    public static ApplianceVmInventory valueOf(ApplianceVmVO vo) {
        return new ApplianceVmInventory(vo);
    }

    public String getApplianceVmType() {
        return applianceVmType;
    }

    public void setApplianceVmType(String applianceVmType) {
        this.applianceVmType = applianceVmType;
    }

    public String getManagementNetworkUuid() {
        return managementNetworkUuid;
    }

    public void setManagementNetworkUuid(String managementNetworkUuid) {
        this.managementNetworkUuid = managementNetworkUuid;
    }

    public String getDefaultRouteL3NetworkUuid() {
        return defaultRouteL3NetworkUuid;
    }

    public void setDefaultRouteL3NetworkUuid(String defaultRouteL3NetworkUuid) {
        this.defaultRouteL3NetworkUuid = defaultRouteL3NetworkUuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHaStatus() {
        return haStatus;
    }

    public void setHaStatus(String haStatus) {
        this.haStatus = haStatus;
    }

    public Integer getAgentPort() {
        return agentPort;
    }

    public void setAgentPort(Integer agentPort) {
        this.agentPort = agentPort;
    }
}
