/*
 * Flow step that deletes the VIPs behind an SLB group's load balancers. run() collects the VIP
 * uuid of each load balancer on the group record, falls back to the flow data's vipUuids list when
 * that yields none, and drives a While loop over the uuids. Each iteration goes through deleteVip,
 * which wraps the real body in the async-safe around advice; the body sends one VipDeletionMsg and
 * the reply callback SlbGroupBase$2$1 ends the iteration. When the loop completes,
 * SlbGroupBase$2$2 calls trigger.next().
 */
package org.fenlario.network.service.slb;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.network.service.vip.VipDeletionMsg;

class SlbGroupBase$2 extends NoRollbackFlow {
    @Override
    public void run(FlowTrigger trigger, Map data) {

        // Load balancers that share a VIP give duplicate uuids here; no de-duplication is made, so
        // such a VIP gets one deletion message per load balancer.
        List<String> vipUuids = slbGroupVO.getLbs().stream().map(LoadBalancerVO::getVipUuid).collect(Collectors.toList());

        if (vipUuids.isEmpty()) {
            vipUuids = (List<String>) data.get("vipUuids");
        }

        // delete every VIP, then go on with the flow
        new While<>(vipUuids).each((vipUuid, wcompl) -> deleteVip(vipUuid, wcompl)).run(new SlbGroupBase$2$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // the deletion body runs inside the async-safe aspect
    private void deleteVip(String vipUuid, WhileCompletion wcompl) {
        JoinPoint point = Factory.makeJP(deleteVipStaticPart, this, this, vipUuid, wcompl);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = vipUuid;
        args[2] = wcompl;
        args[3] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SlbGroupBase$2$AjcClosure1(args), point);
    }

    static final void deleteVip_aroundBody0(SlbGroupBase$2 flow, String vipUuid, WhileCompletion wcompl,
            JoinPoint point) {
        VipDeletionMsg dmsg = new VipDeletionMsg();
        dmsg.setVipUuid(vipUuid);
        // Sets the message's target service from the VIP uuid, so it has to happen before bus.send
        // or the message has no routing.
        flow.base.bus.makeTargetServiceIdByResourceUuid(dmsg, "vip", vipUuid);

        flow.base.bus.send(dmsg, new SlbGroupBase$2$1(flow, wcompl, new AsyncBackup[0], wcompl));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SlbGroupBase.java", SlbGroupBase$2.class);
        deleteVipStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.network.service.slb.SlbGroupBase$2",
                "java.lang.String:org.fenlario.header.core.WhileCompletion", "vipUuid:wcompl", "", "void"), 146);
    }

    static {
        // Runs at class load, so deleteVipStaticPart is set before any deleteVip call builds a
        // join point from it.
        initJoinPoints();
    }

    SlbGroupBase$2(SlbGroupBase base, SlbGroupVO vo) {
        this.base = base;
        this.slbGroupVO = vo;
    }

    final SlbGroupBase base;
    private final SlbGroupVO slbGroupVO;
    String __name__ = "delete-slb-group-lbs";
    private static JoinPoint.StaticPart deleteVipStaticPart;
}
