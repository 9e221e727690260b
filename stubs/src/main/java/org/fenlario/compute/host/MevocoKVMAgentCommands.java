// Stand-in for the host platform: KVM agent commands for host kernel interfaces.
package org.fenlario.compute.host;

import java.util.ArrayList;
import java.util.List;

public class MevocoKVMAgentCommands {
    public static class HostKernelInterfaceIpTO {
        private String ip;
        private String netmask;
        private String gateway;

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setNetmask(String netmask) {
            this.netmask = netmask;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }
    }

    // one interface: the addresses to set and to remove on the vlan of an uplink
    public static class HostKernelInterfaceTO {
        private String l2NetworkUuid;
        private String physicalInterface;
        private int vlanId;
        private List<HostKernelInterfaceIpTO> ipsToSet;
        private List<HostKernelInterfaceIpTO> ipsToRemove;

        public void setL2NetworkUuid(String l2NetworkUuid) {
            this.l2NetworkUuid = l2NetworkUuid;
        }

        public void setPhysicalInterface(String physicalInterface) {
            this.physicalInterface = physicalInterface;
        }

        public void setVlanId(int vlanId) {
            this.vlanId = vlanId;
        }

        public void setIpsToSet(List<HostKernelInterfaceIpTO> ipsToSet) {
            this.ipsToSet = ipsToSet;
        }

        public void setIpsToRemove(List<HostKernelInterfaceIpTO> ipsToRemove) {
            this.ipsToRemove = ipsToRemove;
        }
    }

    public static class SetHostKernelInterfaceCmd {
        private final List<HostKernelInterfaceTO> interfaces = new ArrayList<>();

        public List<HostKernelInterfaceTO> getInterfaces() {
            return interfaces;
        }
    }

    public static class SetHostKernelInterfaceRsp {
        private boolean success;
        private String error;

        public boolean isSuccess() {
            return success;
        }

        public String getError() {
            return error;
        }
    }
}
