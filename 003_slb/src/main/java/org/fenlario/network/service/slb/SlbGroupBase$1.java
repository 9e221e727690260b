/*
 * Non-rollback flow step named "delete-slb-group-instance" that destroys every vm of an slb group
 * and records the vips those vms served. run creates an empty list and runs a While over the
 * group's slb vms. Each iteration goes through lambda$0, which wraps the body in the async-safe
 * around advice. lambda$0_aroundBody0 then queries the vips, sends a direct-deletion destroy
 * message, and lets SlbGroupBase$1$1 fill the list. When the While ends, SlbGroupBase$1$2 stores
 * the list in the flow data and calls next.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.DestroyVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceDeletionPolicyManager;
import org.fenlario.network.service.virtualrouter.vip.VirtualRouterVipVO;
import org.fenlario.network.service.virtualrouter.vip.VirtualRouterVipVO_;

class SlbGroupBase$1 extends NoRollbackFlow {
    String __name__ = "delete-slb-group-instance";
    final SlbGroupBase group;
    /**
     * Static join point describing the execution of lambda$0; it is built once in ajc$preClinit
     * and passed to Factory.makeJP on every iteration.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Has to run during class initialisation, before any lambda$0 call; otherwise ajc$tjp_0
        // would still be null when the join point is made.
        ajc$preClinit();
    }

    SlbGroupBase$1(SlbGroupBase group, SlbGroupVO slbGroupVO) {
        this.slbGroupVO = slbGroupVO;
        this.group = group;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Shared by all iterations and by the final completion; entries are added only from
        // successful destroy replies.
        List<String> vipUuids = new ArrayList<String>();

        new While<>(slbGroupVO.getSlbVms())
                .each((vm, wcompl) -> lambda$0(vipUuids, vm, wcompl))
                .run(new SlbGroupBase$1$2(this, trigger, new AsyncBackup[0], data, vipUuids, trigger));
    }

    private void lambda$0(List list, SlbVmInstanceVO vm, WhileCompletion wcompl) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{list, vm, wcompl});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SlbGroupBase$1$AjcClosure1(new Object[]{this, list, vm, wcompl, point}), point);
    }

    // destroys one slb vm and, on success, collects the vips it served
    final static void lambda$0_aroundBody0(SlbGroupBase$1 ajc$this, List list, SlbVmInstanceVO vm, WhileCompletion wcompl, JoinPoint point) {
        // The vip rows are looked up by virtualRouterVmUuid before the destroy message is sent for
        // this vm.
        List<String> uuids = Q.New(VirtualRouterVipVO.class)
                .select(VirtualRouterVipVO_.uuid)
                .eq(VirtualRouterVipVO_.virtualRouterVmUuid, vm.getUuid())
                .listValues();

        DestroyVmInstanceMsg dmsg = new DestroyVmInstanceMsg();
        dmsg.setVmInstanceUuid(vm.getUuid());
        dmsg.setDeletionPolicy(VmInstanceDeletionPolicyManager.VmInstanceDeletionPolicy.Direct);

        // Sets the message's target service from the vm uuid under the "vmInstance" resource type.
        ajc$this.group.bus.makeTargetServiceIdByResourceUuid(dmsg, "vmInstance", dmsg.getVmInstanceUuid());

        // wcompl is passed both as the callback's backup and as its completion. The vm's vip uuids
        // travel with the callback and are added to the list only if the reply succeeds.
        ajc$this.group.bus.send(dmsg, new SlbGroupBase$1$1(ajc$this, wcompl, new AsyncBackup[0], vm, list, uuids, wcompl));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SlbGroupBase.java", SlbGroupBase$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.network.service.slb.SlbGroupBase$1",
                "java.util.List:org.fenlario.network.service.slb.SlbVmInstanceVO:org.fenlario.header.core.WhileCompletion",
                "arg0:vm:wcompl", "", "void"), 105);
    }

    private final SlbGroupVO slbGroupVO;
}
