/*
 * Drives the configuration of one SLB appliance VM from bus messages. handleMessage picks out four
 * SLB message types and hands every other message to ApplianceVm. Listener refresh and load
 * balancer destroy either queue a task in SlbGroupConfigManager and reply at once, or run directly
 * through SlbVmConfigBase and reply when it completes; keepalived refresh always runs directly,
 * and instance refresh always goes through the manager. Each handler reloads the VM row first, and
 * replyOnDone turns a completion into the bus reply.
 */
package org.fenlario.network.service.slb;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.appliancevm.ApplianceVm;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.network.service.slb.configManager.SlbGroupConfigManager;
import org.fenlario.network.service.slb.configManager.SlbVmConfigBase;
import org.fenlario.network.service.slb.configManager.SlbVmDestroyLoadBalancerMsg;
import org.fenlario.network.service.slb.configManager.SlbVmDestroyLoadBalancerReply;
import org.fenlario.network.service.slb.configManager.SlbVmLoadBalancerStruct;
import org.fenlario.network.service.slb.configManager.SlbVmRefreshInstanceMsg;
import org.fenlario.network.service.slb.configManager.SlbVmRefreshInstanceReply;
import org.fenlario.network.service.slb.configManager.SlbVmRefreshKeepalivedMsg;
import org.fenlario.network.service.slb.configManager.SlbVmRefreshKeepalivedReply;
import org.fenlario.network.service.slb.configManager.SlbVmRefreshListenersMsg;
import org.fenlario.network.service.slb.configManager.SlbVmRefreshListenersReply;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedCommands;

/**
 * The appliance VM of one SLB instance. The SLB messages go to the config engine, which runs the
 * changes of one VM one after another; every other message is handled as for any appliance VM.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SlbVm extends ApplianceVm {
    @Autowired
    protected SlbGroupConfigManager slbGroupConfigMgr;

    public SlbVm(SlbVmInstanceVO vo) {
        super(vo);
    }

    /**
     * Reads SlbVmInstanceVO from the database on every call instead of using self, so each handler
     * works on the current row.
     */
    private SlbVmInstanceInventory getSlbVmInventory() {
        return SlbVmInstanceInventory.valueOf(dbf.findByUuid(self.getUuid(), SlbVmInstanceVO.class));
    }

    /**
     * Lets callers holding a VmInstanceMessage reach the same dispatch; the cast throws
     * ClassCastException if the object is not a Message.
     */
    public void handleMessage(VmInstanceMessage msg) {
        handleMessage((Message) msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof SlbVmRefreshListenersMsg) {
            handle((SlbVmRefreshListenersMsg) msg);
        } else if (msg instanceof SlbVmDestroyLoadBalancerMsg) {
            handle((SlbVmDestroyLoadBalancerMsg) msg);
        } else if (msg instanceof SlbVmRefreshKeepalivedMsg) {
            handle((SlbVmRefreshKeepalivedMsg) msg);
        } else if (msg instanceof SlbVmRefreshInstanceMsg) {
            handle((SlbVmRefreshInstanceMsg) msg);
        } else {
            // All other message types fall through to ApplianceVm's handling.
            super.handleMessage(msg);
        }
    }

    /**
     * Replies to msg with reply once the completion it returns is called.
     */
    private Completion replyOnDone(Message msg, MessageReply reply) {
        // On failure the error is set on the same reply object before it is sent, so the sender
        // gets the same reply type either way.
        return new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        };
    }

    private void handle(SlbVmRefreshListenersMsg msg) {
        SlbVmRefreshListenersReply reply = new SlbVmRefreshListenersReply();
        // an async push is queued behind the VM's pending config tasks and is answered at once
        if (msg.isAsync()) {
            SlbVmLoadBalancerStruct struct = new SlbVmLoadBalancerStruct();
            struct.setConfigVersion(msg.getConfigVersion());
            struct.setListeners(msg.getListeners());
            struct.setCerts(msg.getCerts());
            slbGroupConfigMgr.startAsyncRefreshListenersTask(getSlbVmInventory(), struct);
            // The reply goes out before the queued task runs, so a success reply here only means
            // the task was queued.
            bus.reply(msg, reply);
            return;
        }

        // The synchronous path calls SlbVmConfigBase directly instead of the config manager and
        // answers only when that call completes.
        new SlbVmConfigBase(getSlbVmInventory()).refreshListeners(msg.getListeners(), msg.getCerts(),
                msg.getConfigVersion(), replyOnDone(msg, reply));
    }

    private void handle(SlbVmDestroyLoadBalancerMsg msg) {
        SlbVmDestroyLoadBalancerReply reply = new SlbVmDestroyLoadBalancerReply();
        // Same async split as the listener refresh, but the queued struct carries no certificates.
        if (msg.isAsync()) {
            SlbVmLoadBalancerStruct struct = new SlbVmLoadBalancerStruct();
            struct.setConfigVersion(msg.getConfigVersion());
            struct.setListeners(msg.getListeners());
            slbGroupConfigMgr.startAsyncDestroyLoadBalancerTask(getSlbVmInventory(), struct);
            bus.reply(msg, reply);
            return;
        }

        new SlbVmConfigBase(getSlbVmInventory()).destroyLoadBalancer(msg.getListeners(), msg.getConfigVersion(),
                replyOnDone(msg, reply));
    }

    private void handle(SlbVmRefreshKeepalivedMsg msg) {
        // No async branch here: the keepalived change runs directly and the reply waits for its
        // result.
        new SlbVmConfigBase(getSlbVmInventory()).refreshKeepalived(msg.getGroup(), msg.getMonitorIps(),
                replyOnDone(msg, new SlbVmRefreshKeepalivedReply()));
    }

    private void handle(SlbVmRefreshInstanceMsg msg) {
        // Instance refresh always goes through the config manager, yet unlike the async pushes the
        // reply waits for the task's completion; isStatusCheck is passed through unchanged.
        slbGroupConfigMgr.startAsyncRefreshAllTask(msg.getGroup(), getSlbVmInventory(), msg.isStatusCheck(),
                replyOnDone(msg, new SlbVmRefreshInstanceReply()));
    }

    /**
     * Sends the keepalived HA configuration to the VM's agent.
     */
    public void configureKeepalived(VyosKeepalivedCommands.VyosHaEnableCmd cmd, Completion completion) {
        VirtualRouterAsyncHttpCallMsg msg = new VirtualRouterAsyncHttpCallMsg();
        msg.setVmInstanceUuid(self.getUuid());
        msg.setPath(VyosKeepalivedCommands.VYOS_HA_ENABLE_PATH);
        msg.setCommand(cmd);
        msg.setCheckStatus(true);
        // Sets the target service from this VM's uuid under the vmInstance resource type before
        // sending.
        bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", self.getUuid());
        bus.send(msg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // Only the reply's success flag decides the outcome; the reply body is not read,
                // and a failure passes the reply's error on unchanged.
                if (reply.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }
}
