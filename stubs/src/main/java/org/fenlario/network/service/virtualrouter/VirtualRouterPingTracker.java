// Stand-in for the host platform: pings every virtual router VM (appliance VMs of all kinds) through its agent at a
// fixed interval and hands each reply to the virtual router tracker extensions.
package org.fenlario.network.service.virtualrouter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.Component;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;

public class VirtualRouterPingTracker implements Component {
    public static final String PING_PATH = "/ping";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "virtual-router-ping-tracker");
        t.setDaemon(true);
        return t;
    });

    public void ping(String vrUuid) {
        VirtualRouterAsyncHttpCallMsg msg = new VirtualRouterAsyncHttpCallMsg();
        msg.setVmInstanceUuid(vrUuid);
        msg.setPath(PING_PATH);
        msg.setCommand(new Object());
        msg.setCheckStatus(false);
        bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", vrUuid);
        bus.send(msg, new CloudBusCallBack(null) {
            @Override
            public void run(MessageReply reply) {
                PingVirtualRouterVmReply ping = new PingVirtualRouterVmReply();
                ApplianceVmVO vr = dbf.findByUuid(vrUuid, ApplianceVmVO.class);
                if (!reply.isSuccess() || vr == null) {
                    ping.setError(reply.getError());
                } else {
                    // the agent reports the HA role the router holds
                    ping.setHaStatus(vr.getHaStatus() == null ? null : vr.getHaStatus().toString());
                }
                pluginRgty.getExtensionList(VirtualRouterTrackerExtensionPoint.class).forEach(e -> e.handleTracerReply(vrUuid, ping));
            }
        });
    }

    private void pingAll() {
        Q.New(VirtualRouterVmVO.class).select(ResourceVO_.uuid).listValues().forEach(uuid -> ping((String) uuid));
    }

    @Override
    public boolean start() {
        long interval = VirtualRouterGlobalConfig.PING_INTERVAL.value(Long.class);
        timer.scheduleAtFixedRate(this::pingAll, interval, interval, TimeUnit.SECONDS);
        return true;
    }

    @Override
    public boolean stop() {
        timer.shutdownNow();
        return true;
    }
}
