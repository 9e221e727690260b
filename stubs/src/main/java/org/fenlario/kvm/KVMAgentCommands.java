// Stand-in for the host platform: commands and responses of the KVM host agent.
package org.fenlario.kvm;

import java.util.Map;

public class KVMAgentCommands {
    public static class AgentResponse {
        private boolean success = true;
        private String error;

        public boolean isSuccess() {
            return success;
        }

        public String getError() {
            return error;
        }
    }

    public static class InstallOvsPackageRsp extends AgentResponse {
    }

    // nicMap: OVS port name (the nic's internal name) to the nic's mac
    public static class OvsAddPortCmd {
        public String vSwitchType;
        public boolean sync;
        public Map<String, String> nicMap;
    }

    public static class OvsAddPortRsp extends AgentResponse {
    }

    public static class OvsDelPortCmd {
        public String vSwitchType;
        public Map<String, String> nicMap;
    }
}
