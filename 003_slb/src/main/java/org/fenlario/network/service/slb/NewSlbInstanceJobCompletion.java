/*
 * Receives the appliance VM creation result for a NewSlbInstanceJob. On success it loads the
 * SlbVmInstanceVO with the VM's uuid and returns its inventory. On failure it clears the system
 * flag on the VIP of each load balancer in the group, undoing the job's marking, then fails
 * through the job.
 */
package org.fenlario.network.service.slb;

import org.fenlario.appliancevm.ApplianceVmInventory;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.vip.VipVO_;

class NewSlbInstanceJobCompletion extends ReturnValueCompletion<ApplianceVmInventory> {
    final NewSlbInstanceJob job;
    private final ReturnValueCompletion completion;
    private final SlbGroupVO slbGroup;

    NewSlbInstanceJobCompletion(NewSlbInstanceJob job, ReturnValueCompletion backup, ReturnValueCompletion completion, SlbGroupVO vo) {
        super(backup);
        this.job = job;
        this.completion = completion;
        slbGroup = vo;
    }

    @Override
    public void success(ApplianceVmInventory apvm) {
        // Uses the appliance VM uuid, which the job set from the request's resource uuid, to find
        // the SLB instance row.
        SlbVmInstanceVO vo = job.manager.dbf.findByUuid(apvm.getUuid(), SlbVmInstanceVO.class);
        completion.success(SlbVmInstanceInventory.valueOf(vo));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // Uses the group captured when the job began, so it resets the same VIPs the job marked.
        for (SlbLoadBalancerVO lb : slbGroup.getLbs()) {
            SQL.New(VipVO.class).eq(ResourceVO_.uuid, lb.getVipUuid())
                    .set(VipVO_.system, false).update();
        }
        job.failAndReply(errorCode);
    }
}
