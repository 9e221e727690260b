/*
 * Flow step remove-ovn-nics for removing a host from the ovn controller. It finds the VM nics on
 * the removed host whose l3 networks sit on this controller's l2 networks, and it sends a detach
 * message for each one. If there are no such l2 networks or no matching nics, it calls next
 * without doing any work. Each nic goes through detachNic, which runs the per-nic body under the
 * async safe around advice. Bus replies arrive at OvnController$12$1, and the loop ends in
 * OvnController$12$2, which always calls next.
 */
package org.fenlario.network.ovn;

import java.util.List;
import java.util.Map;

import javax.persistence.Tuple;
import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.DetachNicFromVmMsg;
import org.fenlario.sdnController.header.SdnControllerRemoveHostMsg;

class OvnController$12 extends NoRollbackFlow {
    final OvnController controller;
    String __name__ = "remove-ovn-nics";
    private final SdnControllerRemoveHostMsg msg;
    /**
     * Static join point for the per-nic step, set once in the static initializer and passed to the
     * async safe aspect on every detachNic call.
     */
    private static JoinPoint.StaticPart detachNicJoinPoint;

    static {
        initJoinPoints();
    }

    OvnController$12(OvnController controller, SdnControllerRemoveHostMsg msg) {
        this.controller = controller;
        this.msg = msg;
    }

    public void run(FlowTrigger trigger, Map data) {
        List<String> l2Uuids = this.controller.getL2NetworkOfSdnController();
        if (l2Uuids.isEmpty()) {
            OvnController.logger.debug(String.format("there is no ovn l2 network attached to ovn controller[uuid:%s]", this.controller.self.getUuid()));
            trigger.next();
        } else {
            // A VM counts as on the host when its hostUuid matches, or when hostUuid is null and
            // lastHostUuid matches, so VMs with no current host whose last host was this one are
            // included too. The selected columns are nic.uuid at index 0 and nic.vmInstanceUuid at
            // index 1.
            String sql = "select nic.uuid,nic.vmInstanceUuid from VmNicVO nic, VmInstanceVO vm, L3NetworkVO l3 where vm.uuid=nic.vmInstanceUuid and (vm.hostUuid=:hostUuid or (vm.hostUuid is null and vm.lastHostUuid=:hostUuid)) and nic.l3NetworkUuid=l3.uuid and l3.l2NetworkUuid in (:l2Uuids)";
            TypedQuery<Tuple> q = this.controller.dbf.getEntityManager().createQuery(sql, Tuple.class);
            q.setParameter("hostUuid", this.msg.getHostUuid());
            q.setParameter("l2Uuids", l2Uuids);
            List<Tuple> ts = q.getResultList();
            // When rows are found, a While over the tuples is given detachNic as its step with 10
            // as the step argument, and OvnController$12$2 as its final completion.
            if (ts.isEmpty()) {
                OvnController.logger.debug(String.format("there is no ovn nic attached to host [uuid:%s]", this.msg.getHostUuid()));
                trigger.next();
            } else {
                (new While<>(ts)).step((t, wcomp) -> detachNic(t, wcomp), 10)
                        .run(new OvnController$12$2(this, trigger, new AsyncBackup[0], trigger));
            }
        }
    }

    private void detachNic(Tuple t, WhileCompletion wcomp) {
        // Builds the join point from the static part, this and both arguments, so the aspect sees
        // the same arguments the body receives.
        JoinPoint point = Factory.makeJP(detachNicJoinPoint, this, this, t, wcomp);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = t;
        args[2] = wcomp;
        args[3] = point;
        // The closure reads flow, tuple, completion and join point back from state slots 0 to 3,
        // so this array order must stay as it is.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new OvnController$12$AjcClosure1(args), point);
    }

    static final void lambda$0_aroundBody0(OvnController$12 flow, Tuple t, WhileCompletion wcomp, JoinPoint point) {
        DetachNicFromVmMsg dmsg = new DetachNicFromVmMsg();
        // Column 1 holds the VM uuid and column 0 the nic uuid, matching the select order in run.
        String vmUuid = t.get(1, String.class);
        dmsg.setVmNicUuid(t.get(0, String.class));
        dmsg.setVmInstanceUuid(vmUuid);
        // Routes the message to the vmInstance service instance that owns this VM uuid.
        flow.controller.bus.makeTargetServiceIdByResourceUuid(dmsg, "vmInstance", vmUuid);
        // The reply callback either ends the loop on an error or marks this nic done.
        flow.controller.bus.send(dmsg, new OvnController$12$1(flow, wcomp, new AsyncBackup[0], wcomp));
    }

    // join point metadata for the per-nic step handled by AsyncSafeAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("OvnController.java", OvnController$12.class);
        detachNicJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.network.ovn.OvnController$12",
                "javax.persistence.Tuple:org.fenlario.header.core.WhileCompletion", "t:wcomp", "", "void"), 662);
    }
}
