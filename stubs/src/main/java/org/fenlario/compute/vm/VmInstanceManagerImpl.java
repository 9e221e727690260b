// Stand-in for the host platform: the "vmInstance" service; hands a VM's messages (the VM operations among them) to the VM
// (appliance VMs through the factory of their kind).
package org.fenlario.compute.vm;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVmFacade;
import org.fenlario.appliancevm.ApplianceVmVO;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.header.vm.VmInstanceVO;

public class VmInstanceManagerImpl extends AbstractService implements VmInstanceManager {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ApplianceVmFacade apvmf;
    // declared by the plug-in that reads it (bean "MevocoVmNicQosConfigBackend")
    @Autowired(required = false)
    private MevocoVmNicQosConfigBackend nicQosConfigBackend;

    @Override
    public void handleMessage(Message msg) {
        if (!(msg instanceof VmInstanceMessage)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }

        String vmUuid = ((VmInstanceMessage) msg).getVmInstanceUuid();
        ApplianceVmVO apvm = dbf.findByUuid(vmUuid, ApplianceVmVO.class);
        if (apvm != null) {
            apvmf.getApplianceVmSubTypeFactory(apvm.getApplianceVmType()).getSubApplianceVm(apvm).handleMessage(msg);
        } else if (dbf.isExist(vmUuid, VmInstanceVO.class)) {
            new VmInstanceBase(vmUuid).handleMessage(msg);
        } else {
            bus.replyErrorByMessageType(msg, String.format("Cannot find VmInstanceVO[uuid:%s], it may have been deleted", vmUuid));
        }
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(VmInstanceConstant.SERVICE_ID);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    // one nic QoS store for every kind of VM
    @Override
    public VmNicQosConfigBackend getVmNicQosConfigBackend(String vmType) {
        return nicQosConfigBackend;
    }
}
