/*
 * A NoRollbackFlow that returns every used IP still listed in ctx.ips to its L3 network. It builds
 * one ReturnIpMsg per entry, and a While loop, given a step argument of 2, calls sendReturnIp for
 * each. Each send's reply callback marks its item done whatever the outcome, and the loop's
 * completion reloads ctx.vo and calls trigger.next. Because it is a NoRollbackFlow, addresses
 * returned here are not reclaimed if a later step fails.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l3.ReturnIpMsg;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceUsedIpVO;

class VirtualSwitchManagerImpl$11 extends NoRollbackFlow {
    String __name__ = "return-old-ip-in-db";
    final VirtualSwitchManagerImpl outer;
    private final VirtualSwitchManagerImpl$2Context ctx;
    private final APIUpdateHostKernelInterfaceMsg msg;
    /**
     * Static join point describing the step lambda, built once in ajc$preClinit and used by
     * sendReturnIp.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    VirtualSwitchManagerImpl$11(
            VirtualSwitchManagerImpl impl,
            VirtualSwitchManagerImpl$2Context ctx,
            APIUpdateHostKernelInterfaceMsg msg) {
        super();
        this.outer = impl;
        this.ctx = ctx;
        this.msg = msg;
    }

    @Override
    public boolean skip(Map data) {
        // An empty list leaves nothing to return. Without a required IP the step is also skipped,
        // so the old IPs stay allocated.
        if (ctx.ips.isEmpty() || msg.getRequiredIp() == null) {
            return true;
        }
        return false;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<ReturnIpMsg> rmsgs = new ArrayList<>();
        for (HostKernelInterfaceUsedIpVO ip : ctx.ips) {
            ReturnIpMsg rmsg = new ReturnIpMsg();
            rmsg.setL3NetworkUuid(ip.getL3NetworkUuid());
            rmsg.setUsedIpUuid(ip.getUuid());
            // Each message is routed to the L3 service responsible for that IP's own network, so
            // entries from different networks go to their own owners.
            outer.bus.makeTargetServiceIdByResourceUuid(rmsg, "network.l3", ip.getL3NetworkUuid());
            rmsgs.add(rmsg);
        }

        // errors while returning the old ips are ignored
        new While<>(rmsgs).step((rmsg, wcomp) -> {
            sendReturnIp(rmsg, wcomp);
        }, 2).run(new VirtualSwitchManagerImpl$11$2(this, trigger, new AsyncBackup[0], ctx, trigger));
    }

    /**
     * Builds a join point for this call and runs the actual send through the async-safe around
     * advice, which resumes it through VirtualSwitchManagerImpl$11$AjcClosure1.
     */
    private void sendReturnIp(ReturnIpMsg rmsg, WhileCompletion wcomp) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, rmsg, wcomp);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VirtualSwitchManagerImpl$11$AjcClosure1(new Object[]{this, rmsg, wcomp, point}), point);
    }

    static final void sendReturnIp_aroundBody0(VirtualSwitchManagerImpl$11 flow, ReturnIpMsg rmsg, WhileCompletion wcomp, JoinPoint point) {
        // The same WhileCompletion is handed to the callback, which finishes it when the reply
        // arrives.
        flow.outer.bus.send(rmsg, new VirtualSwitchManagerImpl$11$1(flow, wcomp, new AsyncBackup[0], wcomp));
    }

    /**
     * Runs from the static initializer so that ajc$tjp_0 is set before any instance calls
     * sendReturnIp.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("VirtualSwitchManagerImpl.java", VirtualSwitchManagerImpl$11.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1002", "lambda$0", "org.fenlario.network.l2.virtualSwitch.VirtualSwitchManagerImpl$11", "org.fenlario.header.network.l3.ReturnIpMsg:org.fenlario.header.core.WhileCompletion", "rmsg:wcomp", "", "void"), 636);
    }
}
