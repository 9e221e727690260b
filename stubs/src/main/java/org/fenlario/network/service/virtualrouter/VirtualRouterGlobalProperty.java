// Stand-in for the host platform: virtual router start-up properties.
package org.fenlario.network.service.virtualrouter;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class VirtualRouterGlobalProperty {
    @GlobalProperty(name = "VirtualRouter.agentPort", defaultValue = "7272")
    public static int AGENT_PORT;
}
