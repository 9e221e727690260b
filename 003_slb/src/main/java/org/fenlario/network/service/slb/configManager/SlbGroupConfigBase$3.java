/*
 * Tells each other load-balancer VM of the group, skipping the one given as slbVm, to refresh its
 * listeners and certificates, as a flow step with nothing to undo. run builds one refresh message
 * per peer VM, each stamped with the group's current config version plus one, and hands the list
 * to a While loop. Each item goes through sendRefreshMsg, which wraps the send in AsyncSafeAspect
 * around advice. lambda$0_aroundBody0 holds the bus send itself. The static join point that
 * sendRefreshMsg needs is built when the class is initialised, so it exists before any send.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.ArrayList;
import java.util.HashMap;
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
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

// notify the other slb vm instances to refresh listeners
class SlbGroupConfigBase$3 extends NoRollbackFlow {
    String __name__ = "notify-other-instance";
    final SlbGroupConfigBase outer;

    private final List listeners;
    private final HashMap certificates;
    private final SlbVmInstanceInventory slbVm;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs once at class load, so ajc$tjp_0 is set before sendRefreshMsg passes it to
        // Factory.makeJP.
        ajc$preClinit();
    }

    SlbGroupConfigBase$3(SlbGroupConfigBase outer, SlbVmInstanceInventory slbVm, List listeners, HashMap certificates) {
        super();
        this.outer = outer;
        this.slbVm = slbVm;
        this.listeners = listeners;
        this.certificates = certificates;
    }

    public void run(FlowTrigger trigger, Map data) {
        List msgs = new ArrayList();
        // The notify, destroy and version-update steps use the same formula, so they agree on the
        // number; a stored version of 7 gives 8 here.
        Long newVersion = outer.self.getConfigVersion() + 1;

        for (SlbVmInstanceInventory vm : outer.self.getSlbVms()) {
            // Peers are matched by uuid string, not by object identity; with VMs A, B and C and
            // slbVm B, messages go only to A and C.
            if (vm.getUuid().equals(slbVm.getUuid())) {
                continue;
            }

            SlbVmRefreshListenersMsg msg = new SlbVmRefreshListenersMsg();
            msg.setSlbInstanceVmUuid(vm.getUuid());
            msg.setListeners(listeners);
            msg.setCerts(certificates);
            msg.setConfigVersion(newVersion);
            msg.setAsync(true);
            // Addresses each message by that peer's uuid, so the bus routes it to the service
            // handling that VM.
            outer.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", vm.getUuid());
            msgs.add(msg);
        }

        // The done completion is built with the flow trigger, so moving the flow on is left to it
        // once the loop ends.
        new While<>(msgs).each((item, completion) ->
                sendRefreshMsg((SlbVmRefreshListenersMsg) item, completion)
        ).run(new SlbGroupConfigBase$3$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // runs the send through the woven AsyncSafeAspect advice
    private void sendRefreshMsg(SlbVmRefreshListenersMsg msg, WhileCompletion completion) {
        // The join point records this flow as both this and target, and the message and loop
        // completion as its arguments, for the advice to inspect.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, msg, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] args = new Object[]{this, msg, completion, point};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SlbGroupConfigBase$3$AjcClosure1(args),
                point);
    }

    /**
     * Static, so the advice can run it with the flow passed in explicitly; it reaches the bus
     * through flow.outer and gives the reply callback the message and the loop completion.
     */
    static final void lambda$0_aroundBody0(SlbGroupConfigBase$3 flow, SlbVmRefreshListenersMsg msg,
            WhileCompletion wcomp, JoinPoint point) {
        flow.outer.bus.send(msg, new SlbGroupConfigBase$3$1(flow, wcomp, new AsyncBackup[0], msg, wcomp));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SlbGroupConfigBase.java", SlbGroupConfigBase$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                "org.fenlario.network.service.slb.configManager.SlbGroupConfigBase$3",
                "org.fenlario.network.service.slb.configManager.SlbVmRefreshListenersMsg:org.fenlario.header.core.WhileCompletion",
                "msg:wcomp", "", "void"), 136);
    }
}
