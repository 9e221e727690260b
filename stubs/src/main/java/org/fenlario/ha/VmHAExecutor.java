// Stand-in for the host platform: sets the HA level of VMs (kept as the VM's "ha::{level}" system tag).
package org.fenlario.ha;

import java.util.Collections;

public class VmHAExecutor {
    public HaLevelSetter setHALevelForVM(String vmUuid) {
        return new HaLevelSetter(vmUuid);
    }

    public static class HaLevelSetter {
        private final String vmUuid;
        private VmHaLevel level;

        HaLevelSetter(String vmUuid) {
            this.vmUuid = vmUuid;
        }

        public HaLevelSetter toNeverStop() {
            level = VmHaLevel.NeverStop;
            return this;
        }

        public void update() {
            org.fenlario.tag.SystemTagCreator creator = HaSystemTags.HA.newSystemTagCreator(vmUuid);
            creator.recreate = true;
            creator.setTagByTokens(Collections.singletonMap(HaSystemTags.HA_TOKEN, level.toString()));
            creator.create();
        }
    }
}
