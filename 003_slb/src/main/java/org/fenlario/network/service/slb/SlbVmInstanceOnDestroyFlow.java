/*
 * Workflow step run while a VM is being destroyed: it loads the SLB instance record for the VM in
 * the flow data and, if that record names an SLB group, sends the group a destroy notice over the
 * cloud bus. The chain advances only from the reply callback, so the next step waits for the
 * group's answer, whether it succeeded or failed. A record with no group goes straight to the next
 * step. Rollback has nothing of its own to undo and just passes the rollback on.
 */
package org.fenlario.network.service.slb;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.network.service.virtualrouter.VirtualRouterManager;
import org.fenlario.network.service.virtualrouter.vip.VipConfigProxy;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * With preConstruction, Spring fills the fields below even on instances created with new, before
 * the constructor body runs.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SlbVmInstanceOnDestroyFlow implements Flow {
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected VipConfigProxy vipConfigProxy;
    @Autowired
    protected VirtualRouterManager vrMgr;

    static final CLogger logger = Utils.getLogger(SlbVmInstanceOnDestroyFlow.class);

    @Override
    public void run(FlowTrigger chain, Map data) {
        // Earlier steps must have put the spec in the map under the VmInstanceSpec key; its VM
        // inventory uuid is also the SLB instance's primary key.
        final VmInstanceSpec spec = (VmInstanceSpec) data.get(VmInstanceConstant.Params.VmInstanceSpec.toString());
        final SlbVmInstanceVO slbVm = dbf.findByUuid(spec.getVmInventory().getUuid(), SlbVmInstanceVO.class);

        if (slbVm.getSlbGroupUuid() == null) {
            chain.next();
            return;
        }

        final SlbVmInstanceOnDestroyMsg msg = new SlbVmInstanceOnDestroyMsg();
        msg.setVm(spec.getVmInventory());
        msg.setSlbGroupUuid(slbVm.getSlbGroupUuid());
        // The service target is chosen by the group uuid, not by the VM uuid.
        bus.makeTargetServiceIdByResourceUuid(msg, "SLB", slbVm.getSlbGroupUuid());
        bus.send(msg, new SlbVmInstanceOnDestroyFlowCallBack(chain, slbVm, chain));
    }

    private class SlbVmInstanceOnDestroyFlowCallBack extends CloudBusCallBack {
        private final SlbVmInstanceVO slbVm;
        private final FlowTrigger chain;

        /**
         * run passes the same trigger for both chain arguments; the first goes to the base
         * callback, the second is the one advanced once a reply arrives.
         */
        SlbVmInstanceOnDestroyFlowCallBack(FlowTrigger chain, SlbVmInstanceVO vo, FlowTrigger trigger) {
            super(chain);
            this.slbVm = vo;
            this.chain = trigger;
        }

        @Override
        public void run(MessageReply reply) {
            // a failed group-side cleanup is only logged; the destroy chain still continues
            if (!reply.isSuccess()) {
                logger.warn(String.format("Slb group [uuid:%s] destroy slb vm instance [uuid:%s] failed, becaused %s",
                        this.slbVm.getSlbGroupUuid(), this.slbVm.getName(), reply.getError().getDetails()));
            }
            this.chain.next();
        }
    }

    @Override
    public void rollback(FlowRollback chain, Map data) {
        chain.rollback();
    }

}
