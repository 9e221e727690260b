// Stand-in for the host platform: an appliance VM (a VM the management server runs itself, e.g. a router).
package org.fenlario.appliancevm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

import org.fenlario.header.vm.VmInstanceVO;

@Entity
@Table
@PrimaryKeyJoinColumn(name = "uuid", referencedColumnName = "uuid")
public class ApplianceVmVO extends VmInstanceVO {
    @Column
    private String applianceVmType;
    @Column
    private String managementNetworkUuid;
    @Column
    private String defaultRouteL3NetworkUuid;
    @Column
    @Enumerated(EnumType.STRING)
    private ApplianceVmStatus status;
    @Column
    @Enumerated(EnumType.STRING)
    private ApplianceVmHaStatus haStatus = ApplianceVmHaStatus.NoHa;
    @Column
    private int agentPort;

    public ApplianceVmVO() {
    }

    public ApplianceVmVO(ApplianceVmVO other) {
        super(other);
        applianceVmType = other.applianceVmType;
        managementNetworkUuid = other.managementNetworkUuid;
        defaultRouteL3NetworkUuid = other.defaultRouteL3NetworkUuid;
        status = other.status;
        haStatus = other.haStatus;
        agentPort = other.agentPort;
    }

    // a VM in an HA pair has a role other than NoHa
    public boolean isHaEnabled() {
        return haStatus != null && haStatus != ApplianceVmHaStatus.NoHa;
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

    public ApplianceVmStatus getStatus() {
        return status;
    }

    public void setStatus(ApplianceVmStatus status) {
        this.status = status;
    }

    public ApplianceVmHaStatus getHaStatus() {
        return haStatus;
    }

    public void setHaStatus(ApplianceVmHaStatus haStatus) {
        this.haStatus = haStatus;
    }

    public int getAgentPort() {
        return agentPort;
    }

    public void setAgentPort(int agentPort) {
        this.agentPort = agentPort;
    }
}
