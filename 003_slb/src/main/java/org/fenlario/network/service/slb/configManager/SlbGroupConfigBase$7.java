/*
 * Flow step that writes the group's config version plus one into the SlbGroupVO row with this
 * group's uuid, then moves on straight away; it has no rollback.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.slb.SlbGroupVO;
import org.fenlario.network.service.slb.SlbGroupVO_;

// update configVersion in db
class SlbGroupConfigBase$7 extends NoRollbackFlow {
    String __name__ = "update-config-version";
    final SlbGroupConfigBase outer;

    SlbGroupConfigBase$7(SlbGroupConfigBase outer) {
        super();
        this.outer = outer;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Only the database row changes: outer.self is not updated by this step, so with version 7
        // the row becomes 8 while self still reports 7.
        Long newVersion = outer.self.getConfigVersion() + 1;

        SQL.New(SlbGroupVO.class).eq(ResourceVO_.uuid, outer.self.getUuid())
                .set(SlbGroupVO_.configVersion, newVersion).update();
        // next is called as soon as update returns, without checking how many rows changed.
        trigger.next();
    }
}
