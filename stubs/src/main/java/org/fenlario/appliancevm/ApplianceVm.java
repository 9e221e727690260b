// Stand-in for the host platform: one appliance VM; handles the messages sent to it. Its VM operations are those of any
// VM, with the flows its kind adds after each.
package org.fenlario.appliancevm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.appliancevm.kvm.KvmApplianceVmSubTypeFactory;
import org.fenlario.compute.vm.VmInstanceBase;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;
import org.fenlario.network.service.virtualrouter.VirtualRouterConstant;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ApplianceVm extends VmInstanceBase {
    private static final CLogger logger = Utils.getLogger(ApplianceVm.class);

    @Autowired
    protected ApplianceVmFacade apvmf;

    protected ApplianceVmVO self;

    public ApplianceVm(ApplianceVmVO self) {
        super(self.getUuid());
        this.self = self;
    }

    public void handleMessage(Message msg) {
        if (msg instanceof VirtualRouterAsyncHttpCallMsg) {
            handle((VirtualRouterAsyncHttpCallMsg) msg);
        } else {
            super.handleMessage(msg);
        }
    }

    // The VM's agent is not run here: it answers every command with success.
    private void handle(VirtualRouterAsyncHttpCallMsg msg) {
        VirtualRouterAsyncHttpCallReply reply = new VirtualRouterAsyncHttpCallReply();
        logger.debug(String.format("appliance vm[uuid:%s] agent call %s: %s", self.getUuid(), msg.getPath(), JSONObjectUtil.toJsonString(msg.getCommand())));
        reply.setResponse("{\"success\":true}");
        bus.reply(msg, reply);
    }

    private ApplianceVmSubTypeFactory factory() {
        return apvmf.getApplianceVmSubTypeFactory(self.getApplianceVmType());
    }

    // a kind whose VM is an ApplianceVmBase keeps its flows on the VM, the others on the factory
    @Override
    protected List<Flow> postFlows(VmInstanceConstant.VmOperation op) {
        ApplianceVmSubTypeFactory f = factory();
        ApplianceVmBase vm = this instanceof ApplianceVmBase ? (ApplianceVmBase) this : null;
        List<Flow> flows = null;
        if (op == VmInstanceConstant.VmOperation.Start) {
            flows = vm != null ? vm.getPostStartFlows() : f.getPostStartFlows();
        } else if (op == VmInstanceConstant.VmOperation.Stop) {
            flows = vm != null ? vm.getPostStopFlows() : f.getPostStopFlows();
        } else if (op == VmInstanceConstant.VmOperation.Reboot) {
            flows = vm != null ? vm.getPostRebootFlows() : f.getPostRebootFlows();
        } else if (op == VmInstanceConstant.VmOperation.Migrate) {
            flows = vm != null ? vm.getPostMigrateFlows() : f.getPostMigrateFlows();
        } else if (op == VmInstanceConstant.VmOperation.Destroy) {
            flows = vm != null ? vm.getPostDestroyFlows() : f.getPostDestroyFlows();
        }
        return flows == null ? new ArrayList<>() : flows;
    }

    // on KVM, the KVM side of the VM's kind
    @Override
    protected void beforeStart(VmInstanceSpec spec) {
        for (KvmApplianceVmSubTypeFactory f : pluginRgty.getExtensionList(KvmApplianceVmSubTypeFactory.class)) {
            if ("KVM".equals(self.getHypervisorType()) && f.getApplianceVmType().toString().equals(self.getApplianceVmType())) {
                f.createHypervisorBasedConfigurations(spec);
            }
        }
    }

    // a kind whose VM is an ApplianceVmBase is told of its nics coming and going (it overrides the attach and
    // before-detach hooks itself)
    @Override
    protected void afterDetachNic(VmNicInventory nic, Completion completion) {
        if (this instanceof ApplianceVmBase) {
            ((ApplianceVmBase) this).afterDetachNic(nic, false, completion);
        } else {
            completion.success();
        }
    }

    @Override
    protected void removeDestroyed() {
        factory().removeApplianceVm(null, self);
        apvmf.removeVmRows(self.getUuid());
    }

    // the kind's reconnect chain runs on the VM (a virtual router is handed to it as such); the VM is Connected after it
    @Override
    protected void reconnect(Completion completion) {
        FlowChain chain = factory().getReconnectFlowChain();
        chain = chain == null ? new SimpleFlowChain() : chain;
        VirtualRouterVmVO vr = dbf.findByUuid(self.getUuid(), VirtualRouterVmVO.class);
        if (vr != null) {
            chain.getData().put(VirtualRouterConstant.Param.VR.toString(), VirtualRouterVmInventory.valueOf(vr));
        } else {
            chain.getData().put(VmInstanceConstant.Params.VmInstanceSpec.toString(), spec(null, self.getHostUuid()));
        }
        chain.setName(String.format("reconnect-appliance-vm-%s", self.getUuid()));
        chain.done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                SQL.New(ApplianceVmVO.class).eq(ResourceVO_.uuid, self.getUuid()).set(ApplianceVmVO_.status, ApplianceVmStatus.Connected).update();
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                SQL.New(ApplianceVmVO.class).eq(ResourceVO_.uuid, self.getUuid()).set(ApplianceVmVO_.status, ApplianceVmStatus.Disconnected).update();
                completion.fail(errCode);
            }
        }).start();
    }
}
