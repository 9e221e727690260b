/*
 * Declares two validated global settings in the slb category: configuring the firewall with
 * iptables, and using tc for VIP QoS. Both are also bound to VmInstanceVO as resource configs.
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;
import org.fenlario.core.config.GlobalConfigValidation;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.resourceconfig.BindResourceConfig;

@GlobalConfigDefinition
public class SlbGlobalConfig {
    public static final String CATEGORY = "slb";

    @GlobalConfigValidation
    @BindResourceConfig(VmInstanceVO.class)
    public static GlobalConfig CONFIG_FIREWALL_WITH_IPTABLES = new GlobalConfig(CATEGORY, "configure.firewall.with.iptables");

    @GlobalConfigValidation
    @BindResourceConfig(VmInstanceVO.class)
    public static GlobalConfig TC_FOR_VIPQOS = new GlobalConfig(CATEGORY, "tc.for.vipqos");
}
