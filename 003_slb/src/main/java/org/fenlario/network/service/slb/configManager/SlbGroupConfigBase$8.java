/*
 * A no-rollback flow step that tells every other SLB VM in the group to destroy the given
 * listeners. run builds one SlbVmDestroyLoadBalancerMsg for each VM in the outer config's self
 * except slbVm. Each message carries the same config version and the same listeners list and goes
 * out through a While loop. Reply errors are collected without stopping the loop. Once all replies
 * are in, the flow goes on if none was recorded and otherwise fails with the first recorded cause.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

class SlbGroupConfigBase$8 extends NoRollbackFlow {
    String __name__;
    final SlbGroupConfigBase outer;
    /**
     * The VM left out of the notifications, matched against the group's VMs by uuid rather than by
     * reference.
     */
    private final SlbVmInstanceInventory slbVm;
    private final List listeners;

    SlbGroupConfigBase$8(final SlbGroupConfigBase outer, final SlbVmInstanceInventory slbVm, final List listeners) {
        super();
        this.__name__ = "notify-other-instance";
        this.outer = outer;
        this.slbVm = slbVm;
        this.listeners = listeners;
    }

    @Override
    public void run(final FlowTrigger flowTrigger, final Map data) {
        final List msgs = new ArrayList<SlbVmDestroyLoadBalancerMsg>();
        // Read after the version flow has updated self: the version just persisted.
        final Long newVersion = this.outer.self.getConfigVersion();
        for (final SlbVmInstanceInventory vm : this.outer.self.getSlbVms()) {
            // Comparing uuids skips the origin VM even when self holds a different inventory
            // object for it; if it is the only VM in the group, msgs stays empty.
            if (vm.getUuid().equals(this.slbVm.getUuid())) {
                continue;
            }
            final SlbVmDestroyLoadBalancerMsg msg = new SlbVmDestroyLoadBalancerMsg();
            msg.setSlbInstanceVmUuid(vm.getUuid());
            msg.setListeners(this.listeners);
            msg.setConfigVersion(newVersion);
            msg.setAsync(true);
            this.outer.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", vm.getUuid());
            msgs.add(msg);
        }
        new While<SlbVmDestroyLoadBalancerMsg>(msgs).each((msg, comp) -> this.outer.bus.send(msg, new CloudBusCallBack(comp) {
            @Override
            public void run(final MessageReply reply) {
                if (!reply.isSuccess()) {
                    comp.addError(reply.getError());
                }
                // done is called on failure too, so one failing VM does not keep the loop from
                // handling the remaining replies.
                comp.done();
            }
        }))
                .run(new WhileDoneCompletion(flowTrigger) {
                    public void done(final ErrorCodeList errorCodeList) {
                        if (errorCodeList.getCauses().isEmpty()) {
                            flowTrigger.next();
                        }
                        else {
                            flowTrigger.fail(errorCodeList.getCauses().get(0));
                        }
                    }
                });
    }

}
