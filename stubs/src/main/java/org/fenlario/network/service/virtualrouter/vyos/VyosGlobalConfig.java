// Stand-in for the host platform: VyOS router settings.
package org.fenlario.network.service.virtualrouter.vyos;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.resourceconfig.BindResourceConfig;

@GlobalConfigDefinition
public class VyosGlobalConfig {
    public static final String CATEGORY = "vyos";

    @BindResourceConfig(VmInstanceVO.class)
    public static GlobalConfig ENABLE_VYOS_CMD = new GlobalConfig(CATEGORY, "enable.vyos.cmd");
}
