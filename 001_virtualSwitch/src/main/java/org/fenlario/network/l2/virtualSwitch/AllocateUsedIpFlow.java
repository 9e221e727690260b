/*
 * Allocates an IPv4 address on an L3 network for a host kernel interface and, on rollback, hands
 * back every address recorded in the shared context. run sends the allocation request to the L3
 * service for that network, and AllocateIpCallback stores the returned IP in ctx.usedIps before
 * advancing or failing the trigger. rollback turns each stored IP into a return request and walks
 * them with While, sending each one through returnOneIp under the async-safe advice.
 * ReturnIpCallback marks each step done, and RollbackCompletion resumes the rollback once the loop
 * finishes.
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
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.network.l3.AllocateIpMsg;
import org.fenlario.header.network.l3.ReturnIpMsg;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;
import org.fenlario.utils.network.IPv6Constants;

class AllocateUsedIpFlow extends NoRollbackFlow {
    String __name__ = "allocate-usedIp-in-db";
    final VirtualSwitchManagerImpl manager;
    private final CreateHostKernelInterfaceMsg msg;
    private final VirtualSwitchManagerImpl.Context ctx;
    /**
     * Built once in the static initializer and used to create the join point for each returnOneIp
     * call.
     */
    private static JoinPoint.StaticPart returnOneIpStaticPart;

    static {
        initStaticParts();
    }

    AllocateUsedIpFlow(VirtualSwitchManagerImpl manager, CreateHostKernelInterfaceMsg msg, VirtualSwitchManagerImpl.Context ctx) {
        this.manager = manager;
        this.msg = msg;
        this.ctx = ctx;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        AllocateIpMsg amsg = new AllocateIpMsg();
        amsg.setL3NetworkUuid(msg.getL3NetworkUuid());
        amsg.setRequiredIp(msg.getRequiredIp());
        amsg.setNetmask(msg.getNetmask());
        // The IP version is fixed to IPv4 here, not taken from the incoming message.
        amsg.setIpVersion(IPv6Constants.IPv4);
        manager.bus.makeTargetServiceIdByResourceUuid(amsg, "network.l3", msg.getL3NetworkUuid());
        manager.bus.send(amsg, new AllocateIpCallback(this, trigger, new AsyncBackup[]{}, trigger, ctx));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // With nothing allocated there is nothing to return, so the rollback continues at once
        // without building a loop.
        if (ctx.usedIps.isEmpty()) {
            trigger.rollback();
            return;
        }

        List<ReturnIpMsg> rmsgs = new ArrayList<>();
        for (UsedIpInventory ip : ctx.usedIps) {
            ReturnIpMsg rmsg = new ReturnIpMsg();
            rmsg.setL3NetworkUuid(ip.getL3NetworkUuid());
            rmsg.setUsedIpUuid(ip.getUuid());
            manager.bus.makeTargetServiceIdByResourceUuid(rmsg, "network.l3", ip.getL3NetworkUuid());
            rmsgs.add(rmsg);
        }

        // Example: two stored IPs give two return messages. Each reply calls done on its loop
        // completion, and after the second one RollbackCompletion calls trigger.rollback.
        new While<>(rmsgs).step((rmsg, wcomp) -> {
            returnOneIp(rmsg, wcomp);
        }, 2).run(new RollbackCompletion(this, trigger, new AsyncBackup[]{}, trigger));
    }

    // runs the send under the async-safe advice
    private void returnOneIp(ReturnIpMsg rmsg, WhileCompletion wcomp) {
        JoinPoint point = Factory.makeJP(returnOneIpStaticPart, this, this, rmsg, wcomp);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = rmsg;
        args[2] = wcomp;
        args[3] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new AllocateUsedIpFlowClosure1(args),
                point);
    }

    /**
     * Performs the actual send when the advice proceeds. The reply only marks this loop step done,
     * so a failed return does not stop the remaining ones.
     */
    static final void returnOneIpBody(AllocateUsedIpFlow flow, ReturnIpMsg rmsg, WhileCompletion wcomp,
            JoinPoint point) {
        flow.manager.bus.send(rmsg, new ReturnIpCallback(flow, wcomp, new AsyncBackup[]{}, wcomp));
    }

    private static void initStaticParts() {
        Factory factory = new Factory("VirtualSwitchManagerImpl.java", AllocateUsedIpFlow.class);
        returnOneIpStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "returnOneIp",
                "org.fenlario.network.l2.virtualSwitch.AllocateUsedIpFlow",
                "org.fenlario.header.network.l3.ReturnIpMsg:org.fenlario.header.core.WhileCompletion", "rmsg:wcomp", "",
                "void"), 296);
    }
}
