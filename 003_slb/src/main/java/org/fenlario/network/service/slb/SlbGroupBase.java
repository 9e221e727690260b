/*
 * Handles the messages aimed at one SLB group, whose row is held in self. handleMessage dispatches
 * by type: deletion, update, public VIP creation and instance destruction are built into AspectJ
 * join points and run through the AsyncSafeAspect around advice, with their work in the static
 * *_aroundBody methods that take the same arguments plus the join point. Listener refresh, load
 * balancer destroy, monitor IP and deploy type changes go through runInGroupQueue, which holds the
 * group's queue until the body calls its completion. Internal messages are answered with bus.reply
 * and API messages with bus.publish, and config work is done by SlbGroupConfigBase over a fresh
 * read of the group.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeFacade;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NopeCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.service.slb.configManager.SlbGroupConfigBase;
import org.fenlario.network.service.slb.configManager.SlbGroupConfigManager;
import org.fenlario.network.service.slb.configManager.SlbGroupDestroyLoadBalancerMsg;
import org.fenlario.network.service.slb.configManager.SlbGroupDestroyLoadBalancerReply;
import org.fenlario.network.service.slb.configManager.SlbGroupRefreshInstanceConfigMsg;
import org.fenlario.network.service.slb.configManager.SlbGroupRefreshInstanceConfigReply;
import org.fenlario.network.service.slb.configManager.SlbGroupRefreshListenersMsg;
import org.fenlario.network.service.slb.configManager.SlbGroupRefreshListenersReply;
import org.fenlario.network.service.vip.CreateVipMsg;
import org.fenlario.network.service.vip.VipDeletionMsg;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO_;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.vip.VipVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.argerr;

/**
 * One SLB group. Its messages that change the group or its instances are queued on the group's
 * sync signature, so they run one after another.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SlbGroupBase {
    /**
     * Used by the VIP deletion loop to log a failed deletion without failing the destroy.
     */
    static final CLogger logger = Utils.getLogger(SlbGroupBase.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    protected CascadeFacade casf;
    @Autowired
    protected SlbGroupConfigManager slbGroupConfigMgr;

    /**
     * Set once at construction and never refreshed here; the refresh-instance handler and
     * doDestroySlbVmInstance read it as given, while the queued handlers reload the row by its
     * uuid.
     */
    protected SlbGroupVO self;

    /**
     * Static parts of the join points, one per advised method, filled by initJoinPoints from the
     * static initializer before any instance exists; each call builds its runtime JoinPoint from
     * one of them.
     */
    private static JoinPoint.StaticPart deletionJoinPoint;
    private static JoinPoint.StaticPart apiDeleteJoinPoint;
    private static JoinPoint.StaticPart apiUpdateJoinPoint;
    private static JoinPoint.StaticPart createPublicVipJoinPoint;
    private static JoinPoint.StaticPart doCreateSlbVipJoinPoint;
    private static JoinPoint.StaticPart vmDestroyedJoinPoint;
    private static JoinPoint.StaticPart doDestroySlbVmInstanceJoinPoint;
    private static JoinPoint.StaticPart createVipJoinPoint;

    static {
        initJoinPoints();
    }

    public SlbGroupBase(SlbGroupVO self) {
        this.self = self;
    }

    /**
     * Every SlbGroupBase of one group yields the same string, e.g. slb-group-abc for uuid abc, so
     * tasks queued under it for that group run one at a time.
     */
    String getThreadSyncSignature() {
        return String.format("slb-group-%s", self.getUuid());
    }

    /**
     * Matching is by instanceof in this order, so a subclass goes to its parent type's branch and
     * the first match wins; any other type goes to bus.dealWithUnknownMessage.
     */
    public void handleMessage(Message msg) {
        if (msg instanceof SlbGroupDeletionMsg) {
            handle((SlbGroupDeletionMsg) msg);
        } else if (msg instanceof APIDeleteSlbGroupMsg) {
            handle((APIDeleteSlbGroupMsg) msg);
        } else if (msg instanceof APIUpdateSlbGroupMsg) {
            handle((APIUpdateSlbGroupMsg) msg);
        } else if (msg instanceof SlbCreatePublicVipMsg) {
            handle((SlbCreatePublicVipMsg) msg);
        } else if (msg instanceof SlbVmInstanceOnDestroyMsg) {
            handle((SlbVmInstanceOnDestroyMsg) msg);
        } else if (msg instanceof SlbGroupRefreshListenersMsg) {
            handle((SlbGroupRefreshListenersMsg) msg);
        } else if (msg instanceof SlbGroupDestroyLoadBalancerMsg) {
            handle((SlbGroupDestroyLoadBalancerMsg) msg);
        } else if (msg instanceof SlbGroupRefreshInstanceConfigMsg) {
            handle((SlbGroupRefreshInstanceConfigMsg) msg);
        } else if (msg instanceof APIChangeSlbGroupMonitorIpsMsg) {
            handle((APIChangeSlbGroupMonitorIpsMsg) msg);
        } else if (msg instanceof APIChangeSlbGroupDeployTypeMsg) {
            handle((APIChangeSlbGroupDeployTypeMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // the advised methods below run their bodies through the async-safe aspect
    private static void asyncSafe(AroundClosure closure, JoinPoint point) {
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure, point);
    }

    private void handle(SlbGroupDeletionMsg msg) {
        // The join point takes this as both caller and target and msg as its single argument.
        JoinPoint point = Factory.makeJP(deletionJoinPoint, this, this, msg);
        asyncSafe(new SlbGroupBase$AjcClosure3(new Object[]{this, msg, point}), point);
    }

    private void handle(APIDeleteSlbGroupMsg msg) {
        JoinPoint point = Factory.makeJP(apiDeleteJoinPoint, this, this, msg);
        asyncSafe(new SlbGroupBase$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    private void handle(APIUpdateSlbGroupMsg msg) {
        JoinPoint point = Factory.makeJP(apiUpdateJoinPoint, this, this, msg);
        asyncSafe(new SlbGroupBase$AjcClosure7(new Object[]{this, msg, point}), point);
    }

    private void handle(SlbCreatePublicVipMsg msg) {
        JoinPoint point = Factory.makeJP(createPublicVipJoinPoint, this, this, msg);
        asyncSafe(new SlbGroupBase$AjcClosure9(new Object[]{this, msg, point}), point);
    }

    void doCreateSlbVip(SlbCreatePublicVipMsg msg, SlbCreatePublicVipReply reply, Completion completion) {
        // The three arguments are wrapped in an Object[], whereas doDestroySlbVmInstance passes
        // its two arguments to makeJP directly.
        JoinPoint point = Factory.makeJP(doCreateSlbVipJoinPoint, this, this, new Object[]{msg, reply, completion});
        asyncSafe(new SlbGroupBase$AjcClosure11(new Object[]{this, msg, reply, completion, point}), point);
    }

    private void handle(SlbVmInstanceOnDestroyMsg msg) {
        JoinPoint point = Factory.makeJP(vmDestroyedJoinPoint, this, this, msg);
        asyncSafe(new SlbGroupBase$AjcClosure13(new Object[]{this, msg, point}), point);
    }

    void doDestroySlbVmInstance(SlbVmInstanceOnDestroyMsg msg, Completion completion) {
        JoinPoint point = Factory.makeJP(doDestroySlbVmInstanceJoinPoint, this, this, msg, completion);
        asyncSafe(new SlbGroupBase$AjcClosure15(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * Per-item step of the While loop in doCreateSlbVip: each CreateVipMsg passes through the
     * aspect on its own before lambda$0_aroundBody16 sends it.
     */
    private void lambda$0(List errs, List vips, CreateVipMsg cmsg, WhileCompletion wcompl) {
        JoinPoint point = Factory.makeJP(createVipJoinPoint, this, this, new Object[]{errs, vips, cmsg, wcompl});
        asyncSafe(new SlbGroupBase$AjcClosure17(new Object[]{this, errs, vips, cmsg, wcompl, point}), point);
    }

    /**
     * Destroys the group's instances, then deletes the VIPs of its load balancers; the caller
     * removes the group row.
     */
    void doDeleteSlbGroup(SlbGroupDeletionMsg msg, Completion completion) {
        // The chain name carries the uuid from the message, both flows are given self, and the
        // done and error handlers are both built with the caller's completion.
        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("delete-slb-group-%s", msg.getSlbGroupUuid()));
        chain.then(new SlbGroupBase$1(this, self))
                .then(new SlbGroupBase$2(this, self))
                .done(new SlbGroupBase$3(this, completion, new AsyncBackup[0], completion))
                .error(new SlbGroupBase$4(this, completion, new AsyncBackup[0], completion))
                .start();
    }

    /**
     * Body of handle(SlbGroupDeletionMsg): hands thdf.chainSubmit a task built with the message
     * and a fresh SlbGroupDeletionReply.
     */
    static final void handle_aroundBody2(SlbGroupBase ajc$this, SlbGroupDeletionMsg msg, JoinPoint point) {
        ajc$this.thdf.chainSubmit(new SlbGroupBase$5(ajc$this, msg, new AsyncBackup[0], msg, new SlbGroupDeletionReply()));
    }

    /**
     * Deletion goes through the cascade, which ends in a SlbGroupDeletionMsg for this group. In
     * Permissive mode every cascade member is asked first and may refuse.
     */
    static final void handle_aroundBody4(SlbGroupBase ajc$this, APIDeleteSlbGroupMsg msg, JoinPoint point) {
        // The event is built with the message id, so the published event answers this request.
        APIDeleteSlbGroupEvent evt = new APIDeleteSlbGroupEvent(msg.getId());
        // The issuer is the simple name "SlbGroupVO", and the context is a one-element list with
        // the group's inventory, shared by every cascade step.
        String issuer = SlbGroupVO.class.getSimpleName();
        List<SlbGroupInventory> ctx = Arrays.asList(SlbGroupInventory.valueOf(ajc$this.self));

        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("delete-slb-group-%s", msg.getUuid()));
        // Any other mode, including a null one, takes the single force-delete step; Permissive
        // runs the check step before the delete step.
        if (msg.getDeletionMode() == APIDeleteMessage.DeletionMode.Permissive) {
            chain.then(ajc$this.cascadeFlow("delete-slb-group-permissive-check", CascadeConstant.DELETION_CHECK_CODE, issuer, ctx))
                    .then(ajc$this.cascadeFlow("delete-slb-group-permissive-delete", CascadeConstant.DELETION_DELETE_CODE, issuer, ctx));
        } else {
            chain.then(ajc$this.cascadeFlow("delete-slb-group-force-delete", CascadeConstant.DELETION_FORCE_DELETE_CODE, issuer, ctx));
        }
        // The cleanup cascade is started with a NopeCompletion and the event is published straight
        // after, without waiting for the cleanup to end.
        chain.done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                ajc$this.casf.asyncCascade(CascadeConstant.DELETION_CLEANUP_CODE, issuer, ctx, new NopeCompletion());
                ajc$this.bus.publish(evt);
            }
        }).error(new SlbGroupBase$10(ajc$this, msg, new AsyncBackup[0], evt)).start();
    }

    /**
     * Wraps one cascade action as a flow with no rollback: success moves the chain on and failure
     * fails it, so in Permissive mode a failed check keeps the delete step from running.
     */
    private Flow cascadeFlow(String name, String actionCode, String issuer, Object ctx) {
        return new NoRollbackFlow() {
            String __name__ = name;

            @Override
            public void run(FlowTrigger trigger, Map data) {
                casf.asyncCascade(actionCode, issuer, ctx, new Completion(trigger) {
                    @Override
                    public void success() {
                        trigger.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        trigger.fail(errorCode);
                    }
                });
            }
        };
    }

    /**
     * Body of handle(APIUpdateSlbGroupMsg): the event is made up front with the message id and
     * passed into the submitted task.
     */
    static final void handle_aroundBody6(SlbGroupBase ajc$this, APIUpdateSlbGroupMsg msg, JoinPoint point) {
        ajc$this.thdf.chainSubmit(new SlbGroupBase$11(ajc$this, msg, new AsyncBackup[0], msg, new APIUpdateSlbGroupEvent(msg.getId())));
    }

    static final void handle_aroundBody8(SlbGroupBase ajc$this, SlbCreatePublicVipMsg msg, JoinPoint point) {
        ajc$this.thdf.chainSubmit(new SlbGroupBase$12(ajc$this, msg, new AsyncBackup[0], msg, new SlbCreatePublicVipReply()));
    }

    /**
     * One system VIP per address of the public nic that is not a VIP yet (a load balancer VIP
     * pinned on the nic already is one). The reply shares the list of created VIPs.
     */
    static final void doCreateSlbVip_aroundBody10(SlbGroupBase ajc$this, SlbCreatePublicVipMsg msg, SlbCreatePublicVipReply reply, Completion completion, JoinPoint point) {
        VmNicInventory nic = msg.getPubNic();
        List<CreateVipMsg> cmsgs = new ArrayList<>();
        for (UsedIpInventory ip : nic.getUsedIps()) {
            if (Q.New(VipVO.class).eq(VipVO_.l3NetworkUuid, ip.getL3NetworkUuid()).eq(VipVO_.ip, ip.getIp()).isExists()) {
                continue;
            }

            CreateVipMsg cmsg = new CreateVipMsg();
            // The name is built from the VM uuid, so every VIP made for one instance gets the same
            // name.
            cmsg.setName(String.format("vip-for-slb-instance-%s", nic.getVmInstanceUuid()));
            cmsg.setL3NetworkUuid(ip.getL3NetworkUuid());
            cmsg.setRequiredIp(ip.getIp());
            // Marked as a system VIP and addressed to the vip service on the local node.
            cmsg.setSystem(true);
            cmsg.setServiceId(ajc$this.bus.makeLocalServiceId("vip"));
            cmsgs.add(cmsg);
        }

        // Both raw lists are shared by every per-VIP step and by the loop's final handler.
        List errs = new ArrayList();
        List vips = new ArrayList();
        reply.vips = vips;
        new While<>(cmsgs).each((cmsg, wcompl) -> ajc$this.lambda$0(errs, vips, cmsg, wcompl))
                .run(new SlbGroupBase$14(ajc$this, completion, new AsyncBackup[0], errs, completion, vips));
    }

    /**
     * Body of handle(SlbVmInstanceOnDestroyMsg): unlike the other handlers it calls
     * doDestroySlbVmInstance directly, without chainSubmit, passing a completion built with a
     * fresh SlbVmInstanceOnDestroyReply.
     */
    static final void handle_aroundBody12(SlbGroupBase ajc$this, SlbVmInstanceOnDestroyMsg msg, JoinPoint point) {
        ajc$this.doDestroySlbVmInstance(msg, new SlbGroupBase$15(ajc$this, msg, new AsyncBackup[0], msg, new SlbVmInstanceOnDestroyReply()));
    }

    /**
     * Deletes the public VIPs that were created for the destroyed instance's front-end nic; a VIP
     * that fails to go is only logged.
     */
    static final void doDestroySlbVmInstance_aroundBody14(SlbGroupBase ajc$this, SlbVmInstanceOnDestroyMsg msg, Completion completion, JoinPoint point) {
        String frontL3Uuid = SlbGroupOperator.getFrontEndL3Uuid(ajc$this.self);
        List<String> ips = msg.getVm().getVmNics().stream()
                .filter(nic -> nic.getL3NetworkUuid().equals(frontL3Uuid))
                .flatMap(nic -> nic.getUsedIps().stream())
                .map(UsedIpInventory::getIp)
                .collect(Collectors.toList());
        // Ref rows are matched with the group uuid in their uuid column and the SLB service type,
        // giving the VIPs this group uses.
        List<String> refVipUuids = Q.New(VipNetworkServicesRefVO.class)
                .eq(VipNetworkServicesRefVO_.uuid, ajc$this.self.getUuid())
                .eq(VipNetworkServicesRefVO_.serviceType, SlbConstants.SLB_NETWORK_SERVICE_TYPE)
                .select(VipNetworkServicesRefVO_.vipUuid).listValues();
        // With no front-end address or no referenced VIP there is nothing to delete, so the
        // destroy succeeds at once.
        if (ips.isEmpty() || refVipUuids.isEmpty()) {
            completion.success();
            return;
        }

        // A VIP is chosen only when the group references it, it holds one of the instance's
        // addresses and it lies on the front-end L3, so VIPs of the group's other instances are
        // kept.
        List<String> vipUuids = Q.New(VipVO.class).in(VipVO_.uuid, refVipUuids).in(VipVO_.ip, ips)
                .eq(VipVO_.l3NetworkUuid, frontL3Uuid).select(VipVO_.uuid).listValues();
        new While<>(vipUuids).each((vipUuid, wcompl) -> {
            VipDeletionMsg dmsg = new VipDeletionMsg();
            dmsg.setVipUuid(vipUuid);
            ajc$this.bus.makeTargetServiceIdByResourceUuid(dmsg, "vip", vipUuid);
            ajc$this.bus.send(dmsg, new CloudBusCallBack(wcompl) {
                @Override
                public void run(MessageReply reply) {
                    // A failed deletion is logged and the loop goes on, so one VIP that will not
                    // go neither stops the rest nor fails the destroy.
                    if (!reply.isSuccess()) {
                        logger.warn(String.format("delete vip[uuid:%s] of slb instance[uuid:%s] failed, %s",
                                vipUuid, msg.getVm().getUuid(), reply.getError().getDetails()));
                    }
                    wcompl.done();
                }
            });
        }).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // Ref rows are removed for every chosen VIP, including those whose deletion
                // failed, and this handler ends in success whatever errorCodeList holds.
                for (String vipUuid : vipUuids) {
                    SQL.New(VipNetworkServicesRefVO.class).eq(VipNetworkServicesRefVO_.uuid, ajc$this.self.getUuid())
                            .eq(VipNetworkServicesRefVO_.vipUuid, vipUuid).delete();
                }
                completion.success();
            }
        });
    }

    /**
     * Sends the CreateVipMsg; the callback is built with wcompl, errs and vips.
     */
    static final void lambda$0_aroundBody16(SlbGroupBase ajc$this, List errs, List vips, CreateVipMsg cmsg, WhileCompletion wcompl, JoinPoint point) {
        ajc$this.bus.send(cmsg, new SlbGroupBase$13(ajc$this, wcompl, new AsyncBackup[0], errs, wcompl, vips));
    }

    /**
     * Queues body on the group's sync signature; body gets a completion that releases the queue.
     */
    private void runInGroupQueue(String name, Message msg, java.util.function.Consumer<Completion> body, Completion done) {
        // The task is built with msg and named with the given label, and its sync signature ties
        // it to this group.
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return getThreadSyncSignature();
            }

            @Override
            public void run(SyncTaskChain chain) {
                body.accept(new Completion(chain) {
                    @Override
                    public void success() {
                        // done runs before chain.next, so the reply or event goes out before the
                        // next task for this group starts; if body never calls its completion, the
                        // group's queue stays held.
                        done.success();
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        done.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return name;
            }
        });
    }

    /**
     * Builds a completion that replies to msg with reply, setting the error on it first on
     * failure.
     */
    private Completion replyOnDone(Message msg, MessageReply reply) {
        return new Completion(msg) {
            @Override
            public void success() {
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        };
    }

    /**
     * Publishes evt once the completion it returns is called; fillInventory sets the group's
     * inventory on it first.
     */
    private Completion publishOnDone(APIEvent evt, java.util.function.Consumer<SlbGroupInventory> fillInventory) {
        return new Completion() {
            @Override
            public void success() {
                // Reloads the group so the event shows the row after the queued change, such as
                // new monitor IPs or a new deploy type.
                fillInventory.accept(SlbGroupInventory.valueOf(dbf.findByUuid(self.getUuid(), SlbGroupVO.class)));
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // On failure no inventory is set on the event.
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };
    }

    // the group is read again inside the queue, so earlier queued changes are seen
    private SlbGroupConfigBase groupConfig() {
        return new SlbGroupConfigBase(SlbGroupInventory.valueOf(dbf.findByUuid(self.getUuid(), SlbGroupVO.class)));
    }

    /**
     * The reply is sent only once the refresh ends, and the group's next task waits until then;
     * destroy below works the same way.
     */
    private void handle(SlbGroupRefreshListenersMsg msg) {
        runInGroupQueue("refresh-slb-group-listeners", msg,
                c -> groupConfig().refreshListeners(msg.getStruct(), c),
                replyOnDone(msg, new SlbGroupRefreshListenersReply()));
    }

    private void handle(SlbGroupDestroyLoadBalancerMsg msg) {
        runInGroupQueue("destroy-slb-group-load-balancer", msg,
                c -> groupConfig().destroyLoadBalancer(msg.getStruct(), c),
                replyOnDone(msg, new SlbGroupDestroyLoadBalancerReply()));
    }

    /**
     * Rebuilds the whole config of one instance; an async request is answered before the rebuild
     * ends.
     */
    private void handle(SlbGroupRefreshInstanceConfigMsg msg) {
        // Reads self as held, not a fresh row, and does not go through the group queue.
        SlbGroupRefreshInstanceConfigReply reply = new SlbGroupRefreshInstanceConfigReply();
        SlbGroupInventory group = SlbGroupInventory.valueOf(self);
        // Async: the reply goes out at once with no error, and the refresh's outcome is not
        // reported to the sender.
        if (msg.isAsync()) {
            slbGroupConfigMgr.startAsyncRefreshAllTask(group, msg.getSlbVm(), msg.isStatusCheck(), new NopeCompletion());
            bus.reply(msg, reply);
            return;
        }

        // Sync: the reply waits for the refresh and carries its error if it failed.
        slbGroupConfigMgr.startAsyncRefreshAllTask(group, msg.getSlbVm(), msg.isStatusCheck(), replyOnDone(msg, reply));
    }

    /**
     * Replaces the group's monitor IPs, then pushes them to keepalived.
     */
    private void handle(APIChangeSlbGroupMonitorIpsMsg msg) {
        APIChangeSlbGroupMonitorIpsEvent evt = new APIChangeSlbGroupMonitorIpsEvent(msg.getId());
        // A null list clears all monitor IPs; duplicates are dropped in first-seen order, e.g. [a,
        // b, a] becomes [a, b].
        List<String> monitorIps = msg.getMonitorIps() == null ? new ArrayList<>() : msg.getMonitorIps().stream().distinct().collect(Collectors.toList());
        runInGroupQueue("change-slb-group-monitor-ips", msg, c -> {
            // Old rows are deleted before new ones are stored, inside the queue, so two changes
            // for one group do not interleave.
            SQL.New(SlbGroupMonitorIpVO.class).eq(SlbGroupMonitorIpVO_.slbGroupUuid, self.getUuid()).delete();
            List<SlbGroupMonitorIpVO> vos = new ArrayList<>();
            for (String ip : monitorIps) {
                SlbGroupMonitorIpVO vo = new SlbGroupMonitorIpVO();
                vo.setSlbGroupUuid(self.getUuid());
                vo.setMonitorIp(ip);
                vos.add(vo);
            }
            dbf.persistCollection(vos);
            // keepalived is given the same deduplicated list that was stored.
            groupConfig().refreshKeepalived(monitorIps, c);
        }, publishOnDone(evt, evt::setInventory));
    }

    /**
     * Changing to HA pushes the keepalived config with the group's monitor IPs.
     */
    private void handle(APIChangeSlbGroupDeployTypeMsg msg) {
        APIChangeSlbGroupDeployTypeEvent evt = new APIChangeSlbGroupDeployTypeEvent(msg.getId());
        // The value must match an SlbDeployType constant's toString exactly; a bad one is refused
        // before queuing and never touches the row.
        if (Arrays.stream(SlbDeployType.values()).noneMatch(t -> t.toString().equals(msg.getDeployType()))) {
            evt.setError(argerr("invalid slb deploy type %s", msg.getDeployType()));
            bus.publish(evt);
            return;
        }

        runInGroupQueue("change-slb-group-deploy-type", msg, c -> {
            SlbGroupVO vo = dbf.findByUuid(self.getUuid(), SlbGroupVO.class);
            vo.setDeployType(msg.getDeployType());
            vo = dbf.updateAndRefresh(vo);
            // For any type but HA only the row changes; HA also pushes keepalived with the monitor
            // IPs read from the refreshed row.
            if (!SlbDeployType.HA.toString().equals(msg.getDeployType())) {
                c.success();
                return;
            }

            groupConfig().refreshKeepalived(vo.getMonitorIps().stream().map(SlbGroupMonitorIpVO::getMonitorIp)
                    .collect(Collectors.toList()), c);
        }, publishOnDone(evt, evt::setInventory));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SlbGroupBase.java", SlbGroupBase.class);
        deletionJoinPoint = methodSig(factory, "2", "handle", "org.fenlario.network.service.slb.SlbGroupDeletionMsg", "msg");
        apiDeleteJoinPoint = methodSig(factory, "2", "handle", "org.fenlario.network.service.slb.APIDeleteSlbGroupMsg", "msg");
        apiUpdateJoinPoint = methodSig(factory, "2", "handle", "org.fenlario.network.service.slb.APIUpdateSlbGroupMsg", "msg");
        createPublicVipJoinPoint = methodSig(factory, "2", "handle", "org.fenlario.network.service.slb.SlbCreatePublicVipMsg", "msg");
        doCreateSlbVipJoinPoint = methodSig(factory, "0", "doCreateSlbVip",
                "org.fenlario.network.service.slb.SlbCreatePublicVipMsg:org.fenlario.network.service.slb.SlbCreatePublicVipReply:org.fenlario.header.core.Completion",
                "msg:reply:completion");
        vmDestroyedJoinPoint = methodSig(factory, "2", "handle", "org.fenlario.network.service.slb.SlbVmInstanceOnDestroyMsg", "msg");
        doDestroySlbVmInstanceJoinPoint = methodSig(factory, "0", "doDestroySlbVmInstance",
                "org.fenlario.network.service.slb.SlbVmInstanceOnDestroyMsg:org.fenlario.header.core.Completion", "msg:completion");
        createVipJoinPoint = methodSig(factory, "1002", "lambda$0",
                "java.util.List:java.util.List:org.fenlario.network.service.vip.CreateVipMsg:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:cmsg:wcompl");
    }

    /**
     * Every signature is a method-execution join point of a void method declared on SlbGroupBase,
     * with an empty exception list.
     */
    private static JoinPoint.StaticPart methodSig(Factory factory, String modifiers, String name, String paramTypes, String paramNames) {
        return factory.makeSJP("method-execution", factory.makeMethodSig(modifiers, name,
                "org.fenlario.network.service.slb.SlbGroupBase", paramTypes, paramNames, "", "void"), 0);
    }
}
