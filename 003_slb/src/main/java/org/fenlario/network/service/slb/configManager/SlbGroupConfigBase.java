/*
 * Pushes a load-balancer group's listener, destroy and keepalived configuration to the group's
 * instances, each operation as a chain of flows. A listener refresh or destroy first configures
 * one available instance and waits for its reply, tagging the message with the next config
 * version. Only if that instance succeeds is the group's version raised in the database and copied
 * into the shared inventory, after which the remaining steps run. For a listener refresh, those
 * steps notify the other instances, whose failures are only logged. A keepalived refresh builds
 * one keepalived inventory with its monitors from the stored keepalived version and hands it to
 * the backend, leaving the config version unchanged. The flows share the owner's injected services
 * and its inventory, so the version each step reads depends on its place in the chain.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.service.lb.LoadBalancerStruct;
import org.fenlario.network.service.slb.SlbGroupInventory;
import org.fenlario.network.service.slb.SlbGroupVO;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedCommands.RefreshKeepalivedCmd;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedCommands.RefreshKeepalivedRsp;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedInventory;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedMonitorVO;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedVO;
import org.fenlario.network.service.virtualrouter.vyos.VyosLbBackend;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * config manager: cmd to slb instance
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SlbGroupConfigBase {
    /**
     * Used by the notify flow to record instances that rejected a listener refresh, since those
     * failures do not stop the chain.
     */
    static final CLogger logger = Utils.getLogger(SlbGroupConfigBase.class);
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected EventFacade evtf;
    @Autowired
    protected VyosLbBackend vyosLbBackend;

    /**
     * Shared, mutable group inventory: IncreaseVersionFlow writes its config version and the other
     * flows read it, so steps must run in chain order.
     */
    final SlbGroupInventory self;

    public SlbGroupConfigBase(SlbGroupInventory self) {
        this.self = self;
    }

    /**
     * A group with no VMs succeeds at once without sending anything, while a group with VMs but no
     * available first instance fails. Example: stored version 4, the first instance is sent 5, the
     * database becomes 5, and the other instances are sent 5.
     */
    @AsyncSafe
    public void refreshListeners(LoadBalancerStruct struct, Completion completion) {
        if (self.getSlbVms().isEmpty()) {
            completion.success();
            return;
        }

        SlbVmInstanceInventory slbVm = SlbGroupConfigOperator.getFirstInstance(self);
        if (slbVm == null) {
            completion.fail(Platform.operr("can not find available slb instance in group[uuid:%s]",
                    self.getUuid()));
            return;
        }

        // Certificates and listeners are built once and handed to both the first-instance and
        // notify flows, so every instance receives the same objects.
        HashMap certs = vyosLbBackend.getListenerCertificates(struct);
        List listeners = vyosLbBackend.makeCommonLbTOs(struct);
        FlowChain chain = new SimpleFlowChain();
        chain.setName("slb-group-refresh-listeners");
        // The version only increases after the first instance accepts; if it fails, the chain
        // errors before the database is touched.
        chain.then(new FirstSlbListenersFlow(this, slbVm, certs, listeners))
                .then(new IncreaseVersionFlow(this))
                .then(new NotifyAllSlbInstancesListenerFlow(this, slbVm, listeners, certs))
                .done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        completion.success();
                    }
                })
                .error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.fail(errCode);
                    }
                })
                .start();
    }

    /**
     * Applies the same empty-group and first-instance guards as refreshListeners before the
     * destroy chain runs.
     */
    @AsyncSafe
    public void destroyLoadBalancer(LoadBalancerStruct struct, Completion completion) {
        if (self.getSlbVms().isEmpty()) {
            completion.success();
            return;
        }

        SlbVmInstanceInventory slbVm = SlbGroupConfigOperator.getFirstInstance(self);
        if (slbVm == null) {
            completion.fail(Platform.operr("can not find available slb instance in group[uuid:%s]",
                    self.getUuid()));
            return;
        }

        // No certificates are gathered for destroy.
        List listeners = vyosLbBackend.makeCommonLbTOs(struct);
        FlowChain chain = new SimpleFlowChain();
        chain.setName("slb-group-destroy-load-balancer");
        // The version is raised only after the first instance accepts the destroy, and the third
        // step receives that same instance and listener list.
        chain.then(new DestroyFromFirstSlbInstanceFlow(this, slbVm, listeners))
                .then(new IncreaseVersionFlow(this))
                .then(new SlbGroupConfigBase$8(this, slbVm, listeners))
                .done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        completion.success();
                    }
                })
                .error(new DestroyErrorHandler(completion))
                .start();
    }

    /**
     * Runs even when the group has no VMs, because no empty check precedes the chain.
     */
    @AsyncSafe
    public void refreshKeepalived(List<String> monitorIps, Completion completion) {
        FlowChain chain = new SimpleFlowChain();
        chain.setName("slb-group-refresh-keepalived");
        // The listener config version is left alone: no instance records a keepalived change.
        chain.then(new RefreshKeepalivedFromVyosFlow(this, monitorIps))
                .done(new FlowDoneHandler(completion) {
                    @Override
                    public void handle(Map data) {
                        completion.success();
                    }
                })
                .error(new FlowErrorHandler(completion) {
                    @Override
                    public void handle(ErrorCode errCode, Map data) {
                        completion.fail(errCode);
                    }
                })
                .start();
    }
}

/**
 * Configures a single instance synchronously; an error reply fails the chain, so later steps never
 * run.
 */
class FirstSlbListenersFlow implements Flow {
    String __name__ = "config-first-slb-instance-listeners";
    private final SlbGroupConfigBase owner;
    private final SlbVmInstanceInventory slbVm;
    private final HashMap certificates;
    private final List listeners;

    FirstSlbListenersFlow(SlbGroupConfigBase o, SlbVmInstanceInventory slb, HashMap certs, List ls) {
        owner = o;
        slbVm = slb;
        certificates = certs;
        listeners = ls;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        SlbVmRefreshListenersMsg msg = new SlbVmRefreshListenersMsg();
        msg.setSlbInstanceVmUuid(slbVm.getUuid());
        msg.setCerts(certificates);
        msg.setListeners(listeners);
        // One above the persisted version, because IncreaseVersionFlow has not yet run; it matches
        // the value that flow writes next if the row is unchanged in between.
        msg.setConfigVersion(owner.self.getConfigVersion()+1);

        // Routes the message to the service responsible for this VM's uuid before sending.
        owner.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", slbVm.getUuid());
        owner.bus.send(msg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    trigger.next();
                } else {
                    trigger.fail(reply.getError());
                }
            }
        });
    }

    /**
     * Only passes the rollback on; no message is sent to undo what the instance applied.
     */
    @Override
    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }
}

/**
 * Reads the row fresh instead of trusting self, adds one and saves; e.g. stored 4 becomes 5 and
 * self is set to 5.
 */
class IncreaseVersionFlow extends NoRollbackFlow {
    String __name__ = "increase-group-version";
    private final SlbGroupConfigBase owner;

    IncreaseVersionFlow(SlbGroupConfigBase o) {
        owner = o;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SlbGroupVO vo = owner.dbf.findByUuid(owner.self.getUuid(), SlbGroupVO.class);
        vo.setConfigVersion(vo.getConfigVersion() + 1);
        vo = owner.dbf.updateAndRefresh(vo);
        // Copies the saved value back into self so later flows in the chain read the new version.
        owner.self.setConfigVersion(vo.getConfigVersion());

        trigger.next();
    }
}

/**
 * Builds one refresh message for every instance uuid in the group except the first instance.
 */
class NotifyAllSlbInstancesListenerFlow extends NoRollbackFlow {
    String __name__ = "notify-other-slb-instances-for-listeners";
    private final SlbGroupConfigBase owner;
    private final SlbVmInstanceInventory slbVm;
    private final List listeners;
    private final HashMap certificates;

    NotifyAllSlbInstancesListenerFlow(SlbGroupConfigBase o, SlbVmInstanceInventory slb,
                                             List ls, HashMap certs) {
        owner = o;
        slbVm = slb;
        listeners= ls;
        certificates = certs;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<SlbVmRefreshListenersMsg> msgs = new ArrayList<SlbVmRefreshListenersMsg>();
        for (String vmUuid : owner.self.getInstanceUuids()) {
            // The first instance was already configured synchronously, so it is not sent the
            // listeners again.
            if (vmUuid.equals(slbVm.getUuid())) {
                continue;
            }

            SlbVmRefreshListenersMsg msg = new SlbVmRefreshListenersMsg();
            msg.setCerts(certificates);
            msg.setListeners(listeners);
            msg.setSlbInstanceVmUuid(vmUuid);
            // Read after IncreaseVersionFlow has already updated self, so it is the version just
            // persisted.
            msg.setConfigVersion(owner.self.getConfigVersion());
            msg.setAsync(true);

            owner.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", vmUuid);
            msgs.add(msg);
        }

        // failures on the other instances are only logged, the chain goes on
        new While<>(msgs).each((msg, c) -> {
            owner.bus.send(msg, new CloudBusCallBack(c) {
                @Override
                public void run(MessageReply reply) {
                    if (!reply.isSuccess()) {
                        SlbGroupConfigBase.logger.debug(String.format("slb notify instance[uuid:%s] failed:%s", msg.getVmInstanceUuid(),
                                reply.getError().getDetails()));
                    }

                    // Called on both success and failure so the loop always completes.
                    c.done();
                }
            });
        }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                trigger.next();
            }
        });
    }
}

/**
 * Mirrors FirstSlbListenersFlow for deletion, but without certificates and with no rollback step.
 */
class DestroyFromFirstSlbInstanceFlow extends NoRollbackFlow {
    String __name__ = "destroy-lb-from-slb-instance";
    private final SlbGroupConfigBase owner;
    private final SlbVmInstanceInventory slbVm;
    private final List listeners;

    DestroyFromFirstSlbInstanceFlow(SlbGroupConfigBase o, SlbVmInstanceInventory slb, List ls) {
        owner = o;
        slbVm = slb;
        listeners = ls;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Tells the instance to delete the listeners built from the struct.
        SlbVmDestroyLoadBalancerMsg msg = new SlbVmDestroyLoadBalancerMsg();
        msg.setSlbInstanceVmUuid(slbVm.getUuid());
        msg.setListeners(listeners);
        // Same one-above rule as the listener refresh, so the following IncreaseVersionFlow
        // persists the version this instance was sent.
        msg.setConfigVersion(owner.self.getConfigVersion()+1);

        owner.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", slbVm.getUuid());
        owner.bus.send(msg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    trigger.next();
                } else {
                    trigger.fail(reply.getError());
                }
            }
        });
    }
}

/**
 * Builds the keepalived refresh command from the stored keepalived version plus the given monitor
 * IPs and sends it through the backend.
 */
class RefreshKeepalivedFromVyosFlow extends NoRollbackFlow {
    String __name__ = "refresh-keepalived";
    private final SlbGroupConfigBase owner;
    List<String> monitorIps;

    RefreshKeepalivedFromVyosFlow(SlbGroupConfigBase o, List<String> monitorIps) {
        owner = o;
        this.monitorIps = monitorIps;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<VyosKeepalivedInventory> ins = new ArrayList<>();
        VyosKeepalivedInventory kpl = new VyosKeepalivedInventory();
        // Defaults to 0 when the group has no keepalived record, so the first update carries
        // version 1; a stored 7 sends 8.
        Long keepalivedVersion = 0L;
        if (owner.self.getKeepalivedUuid() != null) {
            keepalivedVersion = owner.dbf.findByUuid(owner.self.getKeepalivedUuid(), VyosKeepalivedVO.class).getVersion();
        }
        // The group's own uuid is used as the router uuid in the inventory.
        kpl.setVrUuid(owner.self.getUuid());
        kpl.setUpdateVersion(keepalivedVersion+1);
        ins.add(kpl);
        VyosKeepalivedMonitorVO monitorVO;
        // Each IP gets fixed monitor settings (http, port 80, period 5) and is handed to the same
        // inventory through setMonitors.
        for (String monitorIp : monitorIps) {
            monitorVO = new VyosKeepalivedMonitorVO();
            monitorVO.setMonitorIp(monitorIp);
            monitorVO.setHealthCheckType("default");
            monitorVO.setName("slb-monitor");
            monitorVO.setPeriod(5);
            monitorVO.setPort(80);
            monitorVO.setProtocol("http");
            kpl.setMonitors(monitorVO);
        }

        RefreshKeepalivedCmd cmd = new RefreshKeepalivedCmd();
        cmd.keepalivedInventories = ins;
        // The response content is not inspected; success moves the chain on and failure forwards
        // the backend's error.
        owner.vyosLbBackend.changeKeepalived(owner.self, cmd, new ReturnValueCompletion<RefreshKeepalivedRsp>(trigger) {
            @Override
            public void success(RefreshKeepalivedRsp refreshKeepalivedRsp) {
                trigger.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                trigger.fail(errorCode);
            }
        });
    }
}

/**
 * Error handler for the destroy chain that forwards the chain's error unchanged to the caller's
 * completion.
 */
class DestroyErrorHandler extends FlowErrorHandler {
    private final Completion completion;

    DestroyErrorHandler(Completion completion) {
        super(completion);
        this.completion = completion;
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        completion.fail(errCode);
    }
}
