// Stand-in for the host platform: records the HA role routers report.
package org.fenlario.vpc.ha;

import org.fenlario.appliancevm.ApplianceVmHaStatus;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.appliancevm.ApplianceVmVO_;
import org.fenlario.core.db.SQL;
import org.fenlario.header.vo.ResourceVO_;

public class VpcHaGroupManagerImpl implements VpcHaGroupManager {
    @Override
    public void setVirtualRouterHaStatus(String vrUuid, ApplianceVmHaStatus status) {
        SQL.New(ApplianceVmVO.class).eq(ResourceVO_.uuid, vrUuid).set(ApplianceVmVO_.haStatus, status).update();
    }
}
