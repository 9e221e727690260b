package org.fenlario.network.ovn;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class OvnControllerGlobalProperty {
    // where the agent of an ovn controller listens, on the controller's ip
    @GlobalProperty(name = "Ovn.agentUrlScheme", defaultValue = "http")
    public static String AGENT_URL_SCHEME;
    @GlobalProperty(name = "Ovn.agentPort", defaultValue = "8989")
    public static int AGENT_PORT;
    @GlobalProperty(name = "Ovn.agentUrlRootPath", defaultValue = "")
    public static String AGENT_URL_ROOT_PATH;
    // the external OVS bridge on each host
    @GlobalProperty(name = "Ovn.brExName", defaultValue = "br-ex")
    public static String OVN_BR_EX_NAME;
}
