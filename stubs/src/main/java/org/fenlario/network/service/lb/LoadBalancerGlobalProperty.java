// Stand-in for the host platform: load balancer start-up properties.
package org.fenlario.network.service.lb;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class LoadBalancerGlobalProperty {
    @GlobalProperty(name = "LoadBalancer.upgradeLbServerGroup", defaultValue = "false")
    public static boolean UPGRADE_LB_SERVER_GROUP;
}
