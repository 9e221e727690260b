/*
 * Runs each virtual switch request as a flow chain. A handler builds the chain from the step
 * classes L2VirtualSwitchNetwork$N and the lambda helpers Step, ReplyCallBack and
 * ResultCompletion. Its done and error handlers pass the outcome to a completion, which publishes
 * the API event or replies. State shared between steps lives in per-request context objects such
 * as AttachContext, L2VirtualSwitchNetwork$1Context and L2VirtualSwitchNetwork$2Context. Uuid
 * lists that later steps would delete from the database are read before the chain starts.
 * deleteL2Bridge only removes database records, and both the host detach and the switch deletion
 * use it.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterEvent;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;
import org.fenlario.header.network.l2.APIAttachL2NetworkToHostEvent;
import org.fenlario.header.network.l2.APIAttachL2NetworkToHostMsg;
import org.fenlario.header.network.l2.APIDetachL2NetworkFromClusterEvent;
import org.fenlario.header.network.l2.APIDetachL2NetworkFromClusterMsg;
import org.fenlario.header.network.l2.APIDetachL2NetworkFromHostEvent;
import org.fenlario.header.network.l2.APIDetachL2NetworkFromHostMsg;
import org.fenlario.header.network.l2.AttachL2NetworkToHostMsg;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l2.L2NetworkDeletionMsg;
import org.fenlario.header.network.l2.L2NetworkDeletionReply;
import org.fenlario.header.network.l2.L2NetworkHostRefVO;
import org.fenlario.header.network.l2.L2NetworkHostRefVO_;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO_;
import org.fenlario.network.l2.L2NetworkHostUtils;
import org.fenlario.network.l2.L2NoVlanNetwork;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsEvent;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsMsg;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkGroupEvent;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkGroupMsg;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO_;
import org.fenlario.network.l2.virtualSwitch.header.UplinkGroupVO;
import org.fenlario.network.l2.virtualSwitch.header.UplinkGroupVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Configurable;

import static org.fenlario.core.Platform.operr;

/**
 * An L2 network of type virtual switch. Its port groups are L2 networks of their own; attaching
 * the switch to a cluster or a host attaches its port groups too, and detaching or deleting it
 * takes them along. Each host reaches the switch through an uplink (a NIC or a bonding).
 *
 * Woven form like VirtualSwitchManagerImpl: the handlers hand their bodies to AsyncSafeAspect
 * through the L2VirtualSwitchNetwork$AjcClosureN classes. Steps with no class of their own are
 * lambdas in the Step/ReplyCallBack/ResultCompletion members (no anonymous classes here: their
 * names would clash with the L2VirtualSwitchNetwork$N files).
 */
@Configurable
public class L2VirtualSwitchNetwork extends L2NoVlanNetwork {
    static final CLogger logger = Utils.getLogger(L2VirtualSwitchNetwork.class);

    /**
     * Passed to DetachPortGroupFlow when the switch is detached from a host.
     */
    final L2VirtualSwitchNetworkFactory factory;

    /**
     * One static join point part per advised method, all filled once by initStaticParts in the
     * static block. Each advised method passes its own part to Factory.makeJP.
     */
    private static JoinPoint.StaticPart tjp_0;
    private static JoinPoint.StaticPart tjp_1;
    private static JoinPoint.StaticPart tjp_2;
    private static JoinPoint.StaticPart tjp_3;
    private static JoinPoint.StaticPart tjp_4;
    private static JoinPoint.StaticPart tjp_5;
    private static JoinPoint.StaticPart tjp_6;
    private static JoinPoint.StaticPart tjp_7;
    private static JoinPoint.StaticPart tjp_8;

    static {
        initStaticParts();
    }

    /** Port groups the attach chain attached; its rollback detaches them again. */
    static class AttachContext {
        /**
         * Wrapped with Collections.synchronizedList, so each add from a reply handler takes the
         * list's lock.
         */
        final List<String> attachedPortGroupUuids = Collections.synchronizedList(new ArrayList<>());
    }

    /** A chain step written as a lambda. */
    static class Step extends NoRollbackFlow {
        String __name__;
        private final BiConsumer<FlowTrigger, Map> body;

        Step(String name, BiConsumer<FlowTrigger, Map> body) {
            this.__name__ = name;
            this.body = body;
        }

        @Override
        public void run(FlowTrigger trigger, Map data) {
            // run only forwards trigger and data, so the body itself must call next or fail on the
            // trigger, or the chain never moves on.
            body.accept(trigger, data);
        }
    }

    /** A bus reply handler written as a lambda. */
    static class ReplyCallBack extends CloudBusCallBack {
        private final Consumer<MessageReply> body;

        /**
         * The backup goes to CloudBusCallBack. Callers pass the loop completion they are working
         * for.
         */
        ReplyCallBack(AsyncBackup backup, Consumer<MessageReply> body) {
            super(backup);
            this.body = body;
        }

        @Override
        public void run(MessageReply reply) {
            body.accept(reply);
        }
    }

    /** A completion written as two lambdas. */
    static class ResultCompletion extends Completion {
        private final Runnable onSuccess;
        private final Consumer<ErrorCode> onFail;

        /**
         * The backup goes to Completion. Callers pass the API message, a flow trigger or the outer
         * completion, whichever the request is tied to.
         */
        ResultCompletion(AsyncBackup backup, Runnable onSuccess, Consumer<ErrorCode> onFail) {
            super(backup);
            this.onSuccess = onSuccess;
            this.onFail = onFail;
        }

        @Override
        public void success() {
            onSuccess.run();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            onFail.accept(errorCode);
        }
    }

    public L2VirtualSwitchNetwork(L2NetworkVO self, L2VirtualSwitchNetworkFactory factory) {
        super(self);
        this.factory = factory;
    }

    @Override
    protected void handleApiMessage(APIMessage msg) {
        // Only the two uplink messages are handled here. Every other API message goes to the
        // parent's handleApiMessage.
        if (msg instanceof APIUpdateVirtualSwitchUplinkBondingsMsg) {
            handle((APIUpdateVirtualSwitchUplinkBondingsMsg) msg);
        } else if (msg instanceof APIUpdateVirtualSwitchUplinkGroupMsg) {
            handle((APIUpdateVirtualSwitchUplinkGroupMsg) msg);
        } else {
            super.handleApiMessage(msg);
        }
    }

    /**
     * All port groups of this switch, whatever cluster they are attached to.
     */
    List<String> getPortGroupUuids() {
        return Q.New(L2PortGroupNetworkVO.class).select(ResourceVO_.uuid)
                .eq(L2PortGroupNetworkVO_.vSwitchUuid, getUuid()).listValues();
    }

    /**
     * Narrows the switch's port groups to those with a ref to the cluster: of groups A, B and C
     * where only A and C are attached to it, the result is A and C.
     */
    List<String> getPortGroupUuidsOnCluster(String clusterUuid) {
        List<String> pgUuids = getPortGroupUuids();
        return Q.New(L2NetworkClusterRefVO.class).select(L2NetworkClusterRefVO_.l2NetworkUuid)
                .in(L2NetworkClusterRefVO_.l2NetworkUuid, pgUuids)
                .eq(L2NetworkClusterRefVO_.clusterUuid, clusterUuid).listValues();
    }

    // the host bondings that are uplinks of this switch
    List<HostNetworkBondingVO> getUplinkBondings() {
        List<HostNetworkBondingVO> bondings = new ArrayList<>();
        // One lookup per uplink group. A bonding matches when it is on the group's host and its
        // name equals the group's interface name, so an uplink that is a plain NIC finds no match
        // and is left out.
        List<UplinkGroupVO> ugs = Q.New(UplinkGroupVO.class).eq(UplinkGroupVO_.l2NetworkUuid, getUuid()).list();
        for (UplinkGroupVO ug : ugs) {
            HostNetworkBondingVO bonding = Q.New(HostNetworkBondingVO.class)
                    .eq(HostNetworkBondingVO_.hostUuid, ug.getHostUuid())
                    .eq(HostNetworkBondingVO_.bondingName, ug.getInterfaceName()).find();
            if (bonding != null) {
                bondings.add(bonding);
            }
        }
        return bondings;
    }

    // ---- attach ----

    @Override
    protected void handle(APIAttachL2NetworkToClusterMsg msg) {
        // makeJP builds the join point from tjp_0, and AsyncSafeAspect receives a closure holding
        // this object, msg and the join point. The body is handle_aroundBody0.
        JoinPoint jp = Factory.makeJP(tjp_0, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new L2VirtualSwitchNetwork$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    // the switch, then its untagged port group, then the vlan port groups; rollback detaches them
    static final void handle_aroundBody0(L2VirtualSwitchNetwork self, APIAttachL2NetworkToClusterMsg msg, JoinPoint jp) {
        APIAttachL2NetworkToClusterEvent evt = new APIAttachL2NetworkToClusterEvent(msg.getId());
        AttachContext ctx = new AttachContext();
        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("attach-virtual-switch-%s-to-cluster-%s", msg.getL2NetworkUuid(), msg.getClusterUuid()));
        // Steps run in this order and share ctx, so the vlan step and the rollbacks know which
        // port groups the chain attached.
        chain.then(new AttachVirtualSwitchFlow(self, msg));
        chain.then(new L2VirtualSwitchNetwork$3(self, msg, ctx));
        chain.then(new AttachVlanPortGroupFlow(self, msg, ctx));
        // Both outcomes publish the event. On success the inventory is read inside the lambda,
        // after the chain has finished.
        Completion completion = new ResultCompletion(msg, () -> {
            evt.setInventory(self.getSelfInventory());
            self.bus.publish(evt);
        }, err -> {
            evt.setError(err);
            self.bus.publish(evt);
        });
        // The done and error handlers get the same completion, which decides what is published.
        chain.done(new L2VirtualSwitchNetworkDoneHandler(self, msg, new AsyncBackup[0], completion))
                .error(new L2VirtualSwitchNetworkErrorHandler(self, msg, new AsyncBackup[0], completion)).start();
    }

    @Override
    protected void handle(APIAttachL2NetworkToHostMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_1, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new L2VirtualSwitchNetwork$AjcClosure3(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody2(L2VirtualSwitchNetwork self, APIAttachL2NetworkToHostMsg msg, JoinPoint jp) {
        APIAttachL2NetworkToHostEvent evt = new APIAttachL2NetworkToHostEvent(msg.getId());
        AttachContext ctx = new AttachContext();
        List<String> l2Uuids = new ArrayList<>();
        l2Uuids.add(self.getUuid());
        // The first step attaches the switch and its untagged port groups. The vlan port groups
        // follow in L2VirtualSwitchNetwork$9.
        l2Uuids.addAll(Q.New(L2PortGroupNetworkVO.class).select(ResourceVO_.uuid)
                .eq(L2PortGroupNetworkVO_.vSwitchUuid, self.getUuid())
                .eq(L2PortGroupNetworkVO_.vlanId, 0).listValues());

        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("attach-virtual-switch-%s-to-host-%s", msg.getL2NetworkUuid(), msg.getHostUuid()));
        // each sends all the attach messages. The first failure adds its error and ends the loop
        // through allDone, and WhileDoneCompletionStep, with ignoreErrors false, then fails the
        // chain with that error.
        chain.then(new Step("attach-virtual-switch-and-no-vlan-port-group-to-host", (trigger, data) ->
                new While<>(l2Uuids).each((l2Uuid, wcomp) -> {
                    AttachL2NetworkToHostMsg amsg = new AttachL2NetworkToHostMsg();
                    amsg.setL2NetworkUuid(l2Uuid);
                    amsg.setHostUuid(msg.getHostUuid());
                    amsg.setL2ProviderType(msg.getL2ProviderType());
                    // The provider type and the host parameters of the API message go into every
                    // attach message.
                    amsg.setHostParam(msg.getHostParam());
                    self.bus.makeTargetServiceIdByResourceUuid(amsg, "network.l2", l2Uuid);
                    self.bus.send(amsg, new ReplyCallBack(wcomp, reply -> {
                        if (!reply.isSuccess()) {
                            wcomp.addError(reply.getError());
                            wcomp.allDone();
                            return;
                        }
                        wcomp.done();
                    }));
                }).run(new WhileDoneCompletionStep(trigger, false))));
        chain.then(new L2VirtualSwitchNetwork$9(self, msg, ctx));
        // $10 and $11 get the event, which they publish on done and on error.
        chain.done(new L2VirtualSwitchNetwork$10(self, msg, new AsyncBackup[0], evt))
                .error(new L2VirtualSwitchNetwork$11(self, msg, new AsyncBackup[0], evt)).start();
    }

    // ---- detach ----

    @Override
    protected void handle(APIDetachL2NetworkFromClusterMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_2, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new L2VirtualSwitchNetwork$AjcClosure5(new Object[]{this, msg, jp}), jp);
    }

    // the port groups first, then the switch and its uplinks on the cluster's hosts
    static final void handle_aroundBody4(L2VirtualSwitchNetwork self, APIDetachL2NetworkFromClusterMsg msg, JoinPoint jp) {
        APIDetachL2NetworkFromClusterEvent evt = new APIDetachL2NetworkFromClusterEvent(msg.getId());
        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("detach-virtual-switch-%s-from-cluster-%s", msg.getL2NetworkUuid(), msg.getClusterUuid()));
        // The port group list is read while the chain is built, before anything is detached.
        chain.then(new L2VirtualSwitchNetwork$12(self, msg, self.getPortGroupUuidsOnCluster(msg.getClusterUuid())));
        Completion completion = new ResultCompletion(msg, () -> {
            // This runs only after the port group step. The switch's uplink groups on every host
            // of the cluster are deleted, then the switch's cluster ref is removed in the
            // database, and then the event goes out.
            List<String> hostUuids = Q.New(HostVO.class).select(HostVO_.uuid)
                    .eq(HostVO_.clusterUuid, msg.getClusterUuid()).listValues();
            VirtualSwitchUtils.deleteUplinkGroup(self.getUuid(), hostUuids);
            self.detachFromClusterInDb(msg.getClusterUuid());
            evt.setInventory(self.getSelfInventory());
            self.bus.publish(evt);
        }, err -> {
            evt.setError(err);
            self.bus.publish(evt);
        });
        chain.done(new L2VirtualSwitchNetworkDoneHandler(self, msg, new AsyncBackup[0], completion))
                .error(new L2VirtualSwitchNetworkErrorHandler(self, msg, new AsyncBackup[0], completion)).start();
    }

    @Override
    protected void handle(APIDetachL2NetworkFromHostMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_3, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new L2VirtualSwitchNetwork$AjcClosure7(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody6(L2VirtualSwitchNetwork self, APIDetachL2NetworkFromHostMsg msg, JoinPoint jp) {
        APIDetachL2NetworkFromHostEvent evt = new APIDetachL2NetworkFromHostEvent(msg.getId());
        // The host is loaded once and handed to DetachPortGroupFlow.
        HostInventory host = HostInventory.valueOf(self.dbf.findByUuid(msg.getHostUuid(), HostVO.class));
        // Only port groups of this switch that have a ref to this host are detached. A group
        // attached to the cluster but not yet to this host is skipped.
        List<String> pgUuids = Q.New(L2NetworkHostRefVO.class).select(L2NetworkHostRefVO_.l2NetworkUuid)
                .in(L2NetworkHostRefVO_.l2NetworkUuid, self.getPortGroupUuids())
                .eq(L2NetworkHostRefVO_.hostUuid, msg.getHostUuid()).listValues();
        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("detach-virtual-switch-%s-from-host-%s", msg.getL2NetworkUuid(), msg.getHostUuid()));
        chain.then(new DetachPortGroupFlow(self.factory, pgUuids, host));
        Completion completion = new ResultCompletion(msg, () -> {
            // After the port groups, deleteL2Bridge for this one host removes its uplink group and
            // the host refs of the switch and all its port groups. The event is published from
            // that inner completion.
            self.deleteL2Bridge(Collections.singletonList(msg.getHostUuid()), new ResultCompletion(msg, () -> {
                evt.setInventory(self.getSelfInventory());
                self.bus.publish(evt);
            }, err -> {
                evt.setError(err);
                self.bus.publish(evt);
            }));
        }, err -> {
            evt.setError(err);
            self.bus.publish(evt);
        });
        chain.done(new L2VirtualSwitchNetworkDoneHandler(self, msg, new AsyncBackup[0], completion))
                .error(new L2VirtualSwitchNetworkErrorHandler(self, msg, new AsyncBackup[0], completion)).start();
    }

    // ---- uplinks ----

    private void handle(APIUpdateVirtualSwitchUplinkBondingsMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_4, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new L2VirtualSwitchNetwork$AjcClosure9(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Name and tags first, then every uplink bonding of the switch; hosts whose bonding failed lose
     * their uplink and are detached from the switch. The bondings are looked up before the rename.
     */
    static final void handle_aroundBody8(L2VirtualSwitchNetwork self, APIUpdateVirtualSwitchUplinkBondingsMsg msg, JoinPoint jp) {
        APIUpdateVirtualSwitchUplinkBondingsEvent evt = new APIUpdateVirtualSwitchUplinkBondingsEvent(msg.getId());
        L2VirtualSwitchNetwork$1Context ctx = new L2VirtualSwitchNetwork$1Context(self);
        List<String> bondingUuids = new ArrayList<>();
        // Only the uuids are kept, so the later steps work from ids rather than from the names the
        // rename changes.
        self.getUplinkBondings().forEach(b -> bondingUuids.add(b.getUuid()));

        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("update-uplink-bondings-of-virtual-switch-%s", msg.getUuid()));
        chain.then(new UpdateUplinkBondingNameFlow(self, msg));
        chain.then(new CreateOrUpdateUplinkBondingSystemTagFlow(self, msg));
        // The same ctx goes to UpdateBondingFlow and to L2VirtualSwitchNetwork$26, so the hosts
        // the update records as failed are visible to the last step.
        chain.then(new UpdateBondingFlow(self, ctx, msg, evt, bondingUuids));
        chain.then(new L2VirtualSwitchNetwork$26(self, ctx, msg));
        chain.done(new L2VirtualSwitchNetwork$27(self, msg, new AsyncBackup[0], evt))
                .error(new L2VirtualSwitchNetwork$28(self, msg, new AsyncBackup[0], evt)).start();
    }

    private void handle(APIUpdateVirtualSwitchUplinkGroupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_5, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new L2VirtualSwitchNetwork$AjcClosure11(new Object[]{this, msg, jp}), jp);
    }

    /**
     * A bonding uplink gets the new slaves; a NIC uplink is replaced by a new bonding over the
     * slaves, which then becomes the host's uplink.
     */
    static final void handle_aroundBody10(L2VirtualSwitchNetwork self, APIUpdateVirtualSwitchUplinkGroupMsg msg, JoinPoint jp) {
        APIUpdateVirtualSwitchUplinkGroupEvent evt = new APIUpdateVirtualSwitchUplinkGroupEvent(msg.getId());
        UplinkGroupVO found = VirtualSwitchUtils.getUplinkGroup(msg.getUuid(), msg.getHostUuid());
        // a host attached to the switch without an uplink of its own uses the switch's physical interface
        if (found == null && L2NetworkHostUtils.isAttached(msg.getUuid(), msg.getHostUuid())) {
            found = new UplinkGroupVO();
            found.setL2NetworkUuid(msg.getUuid());
            found.setHostUuid(msg.getHostUuid());
            found.setInterfaceName(self.self.getPhysicalInterface());
            // The record returned by persist is the one the chain below works on.
            found = self.dbf.persist(found);
        }
        // With neither an uplink group nor an attachment, the request fails with an operation
        // error before any chain is built.
        if (found == null) {
            evt.setError(operr("virtual switch[uuid:%s] has no uplink on host[uuid:%s]", msg.getUuid(), msg.getHostUuid()));
            self.bus.publish(evt);
            return;
        }

        // ug is an effectively final copy for the lambdas below, because found is reassigned
        // above.
        UplinkGroupVO ug = found;
        L2VirtualSwitchNetwork$2Context ctx = new L2VirtualSwitchNetwork$2Context(self);
        // An uplink counts as a bonding when the host has a bonding whose name equals the uplink's
        // interface name.
        boolean isBonding = Q.New(HostNetworkBondingVO.class)
                .eq(HostNetworkBondingVO_.hostUuid, msg.getHostUuid())
                .eq(HostNetworkBondingVO_.bondingName, ug.getInterfaceName()).isExists();
        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("update-uplink-group-of-virtual-switch-%s-on-host-%s", msg.getUuid(), msg.getHostUuid()));
        // A bonding uplink needs only L2VirtualSwitchNetwork$29. A NIC uplink runs
        // L2VirtualSwitchNetwork$30 and then L2VirtualSwitchNetwork$31, and both of those share
        // ctx.
        if (isBonding) {
            chain.then(new L2VirtualSwitchNetwork$29(self, msg, ug));
        } else {
            chain.then(new L2VirtualSwitchNetwork$30(self, msg, ug, ctx));
            chain.then(new L2VirtualSwitchNetwork$31(self, msg, ctx));
        }
        Completion completion = new ResultCompletion(msg, () -> {
            // ctx reaches steps only on the NIC path, so createdBondingInv can be set only there.
            // Renaming the uplink group to the new bonding makes the uplink count as a bonding on
            // the next request.
            if (ctx.createdBondingInv != null) {
                ug.setInterfaceName(ctx.createdBondingInv.getBondingName());
                self.dbf.update(ug);
            }
            evt.setInventory(self.getSelfInventory());
            self.bus.publish(evt);
        }, err -> {
            evt.setError(err);
            self.bus.publish(evt);
        });
        chain.done(new L2VirtualSwitchNetworkDoneHandler(self, msg, new AsyncBackup[0], completion))
                .error(new L2VirtualSwitchNetworkErrorHandler(self, msg, new AsyncBackup[0], completion)).start();
    }

    // ---- deletion ----

    @Override
    protected void deleteL2Network(Boolean forceDelete, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_6, this, this, forceDelete, completion);
        // makeJP here carries both arguments. The body is deleteL2Network_aroundBody12.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new L2VirtualSwitchNetwork$AjcClosure13(new Object[]{this, forceDelete, completion, jp}), jp);
    }

    /**
     * Deletes the port groups, the uplink bondings on the hosts and the switch's uplinks; the
     * caller then deletes the switch itself. With forceDelete a port group failing to go is only
     * logged.
     */
    static final void deleteL2Network_aroundBody12(L2VirtualSwitchNetwork self, Boolean forceDelete, Completion completion, JoinPoint jp) {
        List<String> pgUuids = self.getPortGroupUuids();
        // Port groups, hosts and uplink bondings are all read before the chain starts.
        // getUplinkBondings depends on the uplink groups, and the hosts come from host refs, and
        // the delete-l2-bridge step removes both of those.
        List<String> hostUuids = Q.New(L2NetworkHostRefVO.class).select(L2NetworkHostRefVO_.hostUuid)
                .eq(L2NetworkHostRefVO_.l2NetworkUuid, self.getUuid()).listValues();
        List<HostNetworkBondingVO> bondings = self.getUplinkBondings();

        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("delete-virtual-switch-%s", self.getUuid()));
        chain.then(new Step("delete-port-groups", (trigger, data) ->
                new While<>(pgUuids).step((pgUuid, wcomp) -> {
                    L2NetworkDeletionMsg dmsg = new L2NetworkDeletionMsg();
                    dmsg.setL2NetworkUuid(pgUuid);
                    // Boolean.TRUE.equals turns a null forceDelete into false instead of failing
                    // on unboxing.
                    dmsg.setForceDelete(Boolean.TRUE.equals(forceDelete));
                    self.bus.makeTargetServiceIdByResourceUuid(dmsg, "network.l2", pgUuid);
                    self.bus.send(dmsg, new ReplyCallBack(wcomp, reply -> {
                        if (!reply.isSuccess()) {
                            logger.warn(String.format("delete port group[uuid:%s] failed: %s", pgUuid, reply.getError()));
                            wcomp.addError(reply.getError());
                        }
                        wcomp.done();
                    }));
                }, 10).run(new WhileDoneCompletionStep(trigger, Boolean.TRUE.equals(forceDelete)))));
        // L2VirtualSwitchNetwork$1 gets the bonding list read above.
        chain.then(new L2VirtualSwitchNetwork$1(self, bondings));
        chain.then(new Step("delete-l2-bridge", (trigger, data) ->
                self.deleteL2Bridge(hostUuids, new ResultCompletion(trigger, trigger::next, trigger::fail))));
        // There is no message here, so the outer completion also serves as the backup.
        chain.done(new L2VirtualSwitchNetworkDoneHandler(self, completion, new AsyncBackup[0], completion))
                .error(new L2VirtualSwitchNetworkErrorHandler(self, completion, new AsyncBackup[0], completion)).start();
    }

    /** Ends a While of a Step: on errors fails the chain, or only goes on when they are to be ignored. */
    static class WhileDoneCompletionStep extends WhileDoneCompletion {
        private final FlowTrigger trigger;
        private final boolean ignoreErrors;

        WhileDoneCompletionStep(FlowTrigger trigger, boolean ignoreErrors) {
            super(trigger);
            this.trigger = trigger;
            this.ignoreErrors = ignoreErrors;
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            if (errorCodeList.hasError() && !ignoreErrors) {
                trigger.fail(errorCodeList.getCauses().get(0));
                return;
            }
            trigger.next();
        }
    }

    @Override
    protected void handle(L2NetworkDeletionMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_7, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new L2VirtualSwitchNetwork$AjcClosure15(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody14(L2VirtualSwitchNetwork self, L2NetworkDeletionMsg msg, JoinPoint jp) {
        L2NetworkDeletionReply reply = new L2NetworkDeletionReply();
        // The switch's own record is deleted, and the reply sent, only after its port groups,
        // bondings and bridges are gone. On failure the record stays and the reply carries the
        // error.
        self.deleteL2Network(msg.isForceDelete(), new ResultCompletion(msg, () -> {
            self.deleteInDb();
            self.bus.reply(msg, reply);
        }, err -> {
            reply.setError(err);
            self.bus.reply(msg, reply);
        }));
    }

    @Override
    protected void deleteL2Bridge(List hostUuids, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_8, this, this, hostUuids, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new L2VirtualSwitchNetwork$AjcClosure17(new Object[]{this, hostUuids, completion, jp}), jp);
    }

    // on a host the switch is its uplink and the host refs of the switch and its port groups
    static final void deleteL2Bridge_aroundBody16(L2VirtualSwitchNetwork self, List hostUuids, Completion completion, JoinPoint jp) {
        // The raw List of the overridden signature is copied into a typed list before use.
        List<String> hosts = new ArrayList<>(hostUuids);
        VirtualSwitchUtils.deleteUplinkGroup(self.getUuid(), hosts);
        List<String> l2Uuids = self.getPortGroupUuids();
        // The switch's uuid joins its port groups, so each host loses the refs of all of them: two
        // port groups on two hosts means six host refs removed.
        l2Uuids.add(self.getUuid());
        for (String hostUuid : hosts) {
            l2Uuids.forEach(l2Uuid -> L2NetworkHostUtils.deleteL2NetworkHostRef(l2Uuid, hostUuid));
        }
        // Completes with success right away, since nothing in this body reports a failure.
        completion.success();
    }

    private static JoinPoint.StaticPart sjp(Factory factory, String name, String types, String names, int line) {
        // Builds the static part of a method-execution join point for a void method of this class.
        // Parameter types and names are each joined with colons.
        return factory.makeSJP("method-execution", factory.makeMethodSig("4", name,
                "org.fenlario.network.l2.virtualSwitch.L2VirtualSwitchNetwork", types, names, "", "void"), line);
    }

    private static void initStaticParts() {
        // The type prefixes only shorten the signature strings below.
        Factory f = new Factory("L2VirtualSwitchNetwork.java", L2VirtualSwitchNetwork.class);
        String l2 = "org.fenlario.header.network.l2.";
        String vs = "org.fenlario.network.l2.virtualSwitch.header.";
        String comp = "org.fenlario.header.core.Completion";
        tjp_0 = sjp(f, "handle", l2 + "APIAttachL2NetworkToClusterMsg", "msg", 200);
        tjp_1 = sjp(f, "handle", l2 + "APIAttachL2NetworkToHostMsg", "msg", 420);
        tjp_2 = sjp(f, "handle", l2 + "APIDetachL2NetworkFromClusterMsg", "msg", 500);
        tjp_3 = sjp(f, "handle", l2 + "APIDetachL2NetworkFromHostMsg", "msg", 560);
        tjp_4 = sjp(f, "handle", vs + "APIUpdateVirtualSwitchUplinkBondingsMsg", "msg", 620);
        tjp_5 = sjp(f, "handle", vs + "APIUpdateVirtualSwitchUplinkGroupMsg", "msg", 760);
        tjp_6 = sjp(f, "deleteL2Network", "java.lang.Boolean:" + comp, "forceDelete:completion", 900);
        tjp_7 = sjp(f, "handle", l2 + "L2NetworkDeletionMsg", "msg", 960);
        tjp_8 = sjp(f, "deleteL2Bridge", "java.util.List:" + comp, "hostUuids:completion", 1000);
    }
}
