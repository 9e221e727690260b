// Stand-in for the host platform: virtual router settings.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigDefinition;

@GlobalConfigDefinition
public class VirtualRouterGlobalConfig {
    public static final String CATEGORY = "virtualRouter";

    public static GlobalConfig SSH_USERNAME = new GlobalConfig(CATEGORY, "ssh.username");
    public static GlobalConfig SSH_PORT = new GlobalConfig(CATEGORY, "ssh.port");
    public static GlobalConfig VYOS_PASSWORD = new GlobalConfig(CATEGORY, "vrouter.password");
    public static GlobalConfig LB_FULL_LOG = new GlobalConfig(CATEGORY, "lb.fullLog");
    public static GlobalConfig LB_STATS_LOG = new GlobalConfig(CATEGORY, "lb.statsLog");
    public static GlobalConfig PING_INTERVAL = new GlobalConfig(CATEGORY, "ping.interval");
}
