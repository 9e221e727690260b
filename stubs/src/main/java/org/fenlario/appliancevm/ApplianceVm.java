// Stand-in for the host platform: one appliance VM; handles the messages sent to it.
package org.fenlario.appliancevm;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.DestroyVmInstanceMsg;
import org.fenlario.header.vm.DestroyVmInstanceReply;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ApplianceVm {
    private static final CLogger logger = Utils.getLogger(ApplianceVm.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected ApplianceVmFacade apvmf;

    protected ApplianceVmVO self;

    public ApplianceVm(ApplianceVmVO self) {
        this.self = self;
    }

    public void handleMessage(Message msg) {
        if (msg instanceof VirtualRouterAsyncHttpCallMsg) {
            handle((VirtualRouterAsyncHttpCallMsg) msg);
        } else if (msg instanceof DestroyVmInstanceMsg) {
            handle((DestroyVmInstanceMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // The VM's agent is not run here: it answers every command with success.
    private void handle(VirtualRouterAsyncHttpCallMsg msg) {
        VirtualRouterAsyncHttpCallReply reply = new VirtualRouterAsyncHttpCallReply();
        logger.debug(String.format("appliance vm[uuid:%s] agent call %s: %s", self.getUuid(), msg.getPath(), JSONObjectUtil.toJsonString(msg.getCommand())));
        reply.setResponse("{\"success\":true}");
        bus.reply(msg, reply);
    }

    // runs the factory's post-destroy flows while the VM rows still exist, then removes them
    private void handle(DestroyVmInstanceMsg msg) {
        DestroyVmInstanceReply reply = new DestroyVmInstanceReply();
        ApplianceVmSubTypeFactory factory = apvmf.getApplianceVmSubTypeFactory(self.getApplianceVmType());
        VmInstanceSpec spec = new VmInstanceSpec();
        spec.setVmInventory(VmInstanceInventory.valueOf(self));
        spec.setCurrentVmOperation(VmInstanceConstant.VmOperation.Destroy);

        SimpleFlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("destroy-appliance-vm-%s", self.getUuid()));
        chain.then(ApplianceVmFacadeImpl.putSpecFlow(spec));
        List<Flow> flows = this instanceof ApplianceVmBase ? ((ApplianceVmBase) this).getPostDestroyFlows() : factory.getPostDestroyFlows();
        if (flows != null) {
            for (Flow flow : flows) {
                chain.then(flow);
            }
        }
        chain.then(new NoRollbackFlow() {
            String __name__ = "remove-appliance-vm";

            @Override
            public void run(FlowTrigger trigger, Map data) {
                factory.removeApplianceVm(null, self);
                apvmf.removeVmRows(self.getUuid());
                trigger.next();
            }
        }).done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                bus.reply(msg, reply);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                reply.setError(errCode);
                bus.reply(msg, reply);
            }
        }).start();
    }
}
