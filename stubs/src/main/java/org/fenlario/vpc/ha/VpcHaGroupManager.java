// Stand-in for the host platform: the VPC HA group manager (what the plug-ins ask of it).
package org.fenlario.vpc.ha;

import org.fenlario.appliancevm.ApplianceVmHaStatus;

public interface VpcHaGroupManager {
    void setVirtualRouterHaStatus(String vrUuid, ApplianceVmHaStatus status);
}
