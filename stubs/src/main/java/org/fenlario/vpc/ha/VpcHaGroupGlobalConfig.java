// Stand-in for the host platform: VPC HA group settings.
package org.fenlario.vpc.ha;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class VpcHaGroupGlobalConfig {
    public static final String CATEGORY = "vpcHaGroup";

    public static GlobalConfig KEEPALIVED_INTERVAL = new GlobalConfig(CATEGORY, "keepalived.interval");
}
