/*
 * Workflow step that detaches a host from each listed port group by sending one
 * L2NetworkDetachFromHostMsg per uuid to the network.l2 service. run feeds the uuids to a While
 * loop. Each step passes through AsyncSafeAspect's around advice into detachPortGroupBody, whose
 * bus callback marks that step done. When the loop finishes, DetachPortGroupDoneCompletion
 * advances the trigger, whatever errors the loop collected.
 */
package org.fenlario.network.l2.virtualSwitch;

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
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.network.l2.L2NetworkDetachFromHostMsg;

class DetachPortGroupFlow extends NoRollbackFlow {
    private final List portGroupUuids;
    private final HostInventory host;

    DetachPortGroupFlow(
        L2VirtualSwitchNetworkFactory factory,
        List portgroupUuids, HostInventory host) {
        this.factory = factory;
        this.portGroupUuids = portgroupUuids;
        this.host = host;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // With no port groups it only logs and advances the trigger, without building a While or
        // sending any message.
        if (portGroupUuids.isEmpty()) {
            L2VirtualSwitchNetworkFactory.logger.info(String.format("there is no port group attach to host %s", host.getUuid()));
            trigger.next();
            return;
        }

        // Each element is cast to String and detached from this flow's host; the list is raw, so a
        // non-String element fails the cast inside the step.
        While<String> w = new While(portGroupUuids).step((uuid, compl) -> detachPortGroup(host, (String) uuid, compl), 10);
        // The done completion gets a null backup and an empty backup array, and holds the trigger
        // that doneBody advances.
        w.run(new DetachPortGroupDoneCompletion(this, null, new AsyncBackup[0], trigger));
    }

    // runs the detach body under the async-safe advice
    private void detachPortGroup(HostInventory host, String uuid, WhileCompletion wcomp) {
        // The join point records this flow as both this and target, with host, uuid and wcomp as
        // arguments, for AsyncSafeAspect to inspect.
        JoinPoint point = Factory.makeJP(detachPortGroupJoinPoint, this, this, new Object[] { host, uuid, wcomp });
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new DetachPortGroupClosure(new Object[] { this, host, uuid, wcomp, point }), point);
    }

    static void detachPortGroupBody(
        DetachPortGroupFlow flow, HostInventory host, String uuid, WhileCompletion wcomp, JoinPoint point
    ) {
        L2NetworkDetachFromHostMsg dmsg = new L2NetworkDetachFromHostMsg();
        dmsg.setL2NetworkUuid(uuid);
        dmsg.setHostUuid(host.getUuid());
        // Routes the message by port group uuid to the network.l2 service. The uuid is read back
        // from the message here, so setL2NetworkUuid must run first.
        flow.factory.bus.makeTargetServiceIdByResourceUuid(dmsg, "network.l2", dmsg.getL2NetworkUuid());
        // wcomp is passed both as the callback's backup and as the completion it finishes; the
        // callback calls wcomp.done() whatever the reply.
        flow.factory.bus.send(dmsg, new DetachPortGroupCallBack(flow, wcomp, new AsyncBackup[0], uuid, host, wcomp));
    }

    /**
     * Static join point part for the detach method, built once in the static block below and
     * shared by every detachPortGroup call.
     */
    private static JoinPoint.StaticPart detachPortGroupJoinPoint;

    static {
        Factory factory = new Factory("L2VirtualSwitchNetworkFactory.java", DetachPortGroupFlow.class);
        detachPortGroupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.network.l2.virtualSwitch.L2VirtualSwitchNetworkFactory$9", "org.fenlario.header.host.HostInventory:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:uuid:wcomp", "", "void"), 429);
    }

    final L2VirtualSwitchNetworkFactory factory;
    String __name__ = "detach-port-group-from-host";
}
