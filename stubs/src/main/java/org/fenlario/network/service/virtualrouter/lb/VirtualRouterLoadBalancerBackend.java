// Stand-in for the host platform: load balancer configuration on virtual router VMs.
package org.fenlario.network.service.virtualrouter.lb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.service.lb.LoadBalancerInventory;
import org.fenlario.network.service.lb.LoadBalancerListenerInventory;
import org.fenlario.network.service.lb.LoadBalancerStruct;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterGlobalConfig;
import org.fenlario.network.service.virtualrouter.VirtualRouterStruct;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;

public abstract class VirtualRouterLoadBalancerBackend {
    public static final String REFRESH_LB_PATH = "/lb/refresh";
    public static final String DELETE_LB_PATH = "/lb/delete";

    @Autowired
    protected CloudBus bus;

    // one listener as the agent configures it
    public static class LbTO {
        private String lbUuid;
        private String listenerUuid;
        private String vip;
        private String publicNic;
        private String protocol;
        private int loadBalancerPort;
        private int instancePort;
        private List<String> nicIps = new ArrayList<>();
        private boolean enableFullLog;
        private boolean enableStatsLog;

        public String getLbUuid() {
            return lbUuid;
        }

        public void setLbUuid(String lbUuid) {
            this.lbUuid = lbUuid;
        }

        public String getListenerUuid() {
            return listenerUuid;
        }

        public void setListenerUuid(String listenerUuid) {
            this.listenerUuid = listenerUuid;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getPublicNic() {
            return publicNic;
        }

        public void setPublicNic(String publicNic) {
            this.publicNic = publicNic;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public int getLoadBalancerPort() {
            return loadBalancerPort;
        }

        public void setLoadBalancerPort(int loadBalancerPort) {
            this.loadBalancerPort = loadBalancerPort;
        }

        public int getInstancePort() {
            return instancePort;
        }

        public void setInstancePort(int instancePort) {
            this.instancePort = instancePort;
        }

        public List<String> getNicIps() {
            return nicIps;
        }

        public void setNicIps(List<String> nicIps) {
            this.nicIps = nicIps;
        }

        public boolean isEnableFullLog() {
            return enableFullLog;
        }

        public void setEnableFullLog(boolean enableFullLog) {
            this.enableFullLog = enableFullLog;
        }

        public boolean isEnableStatsLog() {
            return enableStatsLog;
        }

        public void setEnableStatsLog(boolean enableStatsLog) {
            this.enableStatsLog = enableStatsLog;
        }
    }

    public static class RefreshLbCmd {
        public List<LbTO> lbs;
        public Map<String, String> certs;
    }

    public static class DeleteLbCmd {
        public List<LbTO> lbs;
    }

    // hooks of the provider that serves a load balancer
    protected abstract void acquireVirtualRouterVm(VirtualRouterStruct struct, ReturnValueCompletion<VirtualRouterVmInventory> completion);

    protected abstract List<VirtualRouterVmVO> getAllVirtualRouters(String lbUuid);

    protected abstract List<String> getAttachableL3UuidsForVirtualRouter(VirtualRouterVmInventory vr, LoadBalancerInventory lb);

    protected abstract String getLoadLancerServiceProvider(List<String> l3Uuids);

    public abstract String getNetworkServiceProviderType();

    // the routers that serve a load balancer, as its provider finds them
    public List<String> getVirtualRouterUuids(String lbUuid) {
        return getAllVirtualRouters(lbUuid).stream().map(VirtualRouterVmVO::getUuid).collect(Collectors.toList());
    }

    // one LbTO per listener: the VIP address and the addresses of the listener's backend nics
    public List<LbTO> makeCommonLbTOs(LoadBalancerStruct struct) {
        List<LbTO> ret = new ArrayList<>();
        for (LoadBalancerListenerInventory l : struct.getListeners()) {
            LbTO to = new LbTO();
            to.setLbUuid(struct.getLb().getUuid());
            to.setListenerUuid(l.getUuid());
            to.setVip(struct.getVip() == null ? null : struct.getVip().getIp());
            to.setProtocol(l.getProtocol());
            to.setLoadBalancerPort(l.getLoadBalancerPort());
            to.setInstancePort(l.getInstancePort());
            List<VmNicInventory> nics = struct.getListenerNics().getOrDefault(l.getUuid(), new ArrayList<>());
            to.setNicIps(nics.stream().map(VmNicInventory::getIp).collect(Collectors.toList()));
            ret.add(to);
        }
        return ret;
    }

    // certificate uuid -> certificate; listeners carry no certificates in this stand-in
    public HashMap<String, String> getListenerCertificates(LoadBalancerStruct struct) {
        return new HashMap<>();
    }

    public boolean enableFullLog(LbTO to, VirtualRouterVmInventory vr) {
        return VirtualRouterGlobalConfig.LB_FULL_LOG.value(Boolean.class);
    }

    public boolean enableStatsLog(LbTO to) {
        return VirtualRouterGlobalConfig.LB_STATS_LOG.value(Boolean.class);
    }

    public void refreshCertsAndListeners(VirtualRouterVmInventory vr, Map<String, String> certs, List<LbTO> lbs,
                                         boolean checkStatus, Completion completion) {
        RefreshLbCmd cmd = new RefreshLbCmd();
        cmd.lbs = lbs;
        cmd.certs = certs;
        callAgent(vr, REFRESH_LB_PATH, cmd, checkStatus, completion);
    }

    public void destroyLoadBalancer(VirtualRouterVmInventory vr, List<LbTO> lbs, Completion completion) {
        DeleteLbCmd cmd = new DeleteLbCmd();
        cmd.lbs = lbs;
        callAgent(vr, DELETE_LB_PATH, cmd, true, completion);
    }

    protected void callAgent(VirtualRouterVmInventory vr, String path, Object cmd, boolean checkStatus, Completion completion) {
        VirtualRouterAsyncHttpCallMsg msg = new VirtualRouterAsyncHttpCallMsg();
        msg.setVmInstanceUuid(vr.getUuid());
        msg.setPath(path);
        msg.setCommand(cmd);
        msg.setCheckStatus(checkStatus);
        bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", vr.getUuid());
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }
}
