/*
 * Workflow step update-config-version, which raises the group's configVersion by one in the
 * database row matched by uuid and then continues.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.slb.SlbGroupVO;
import org.fenlario.network.service.slb.SlbGroupVO_;

class SlbGroupConfigBase$2 extends NoRollbackFlow {
    String __name__;
    final SlbGroupConfigBase base;

    SlbGroupConfigBase$2(SlbGroupConfigBase slbGroupConfigBase) {
        this.base = slbGroupConfigBase;
        this.__name__ = "update-config-version";
    }

    public void run(FlowTrigger trigger, Map data) {
        // The new version comes from the in-memory self; for example, version 7 becomes 8. This
        // step does not change self.
        Long newVersion = Long.valueOf(this.base.self.getConfigVersion() + 1L);
        // Only the configVersion column of the SlbGroupVO row with this uuid is written.
        SQL.New(SlbGroupVO.class).eq(ResourceVO_.uuid, this.base.self.getUuid()).set(SlbGroupVO_.configVersion, newVersion).update();
        trigger.next();
    }
}
