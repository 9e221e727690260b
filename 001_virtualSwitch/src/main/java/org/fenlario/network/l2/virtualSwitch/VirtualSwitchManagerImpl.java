/*
 * Dispatches bus messages for host kernel interfaces by type and turns each request into work. An
 * API create becomes an internal CreateHostKernelInterfaceMsg sent back through the bus. Internal
 * create, update and delete are queued with thdf.chainSubmit, and the flow chains themselves are
 * built in the *_aroundBody methods. Every advised body runs under AsyncSafeAspect: its entry
 * method builds a JoinPoint from a tjp_ static part and passes a closure to the around advice.
 * buildHostKernelInterfaceCmd is the single place that turns an L2 network, a host and two address
 * lists into an agent command entry.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.host.HostAfterAddFlowExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostUpdateFlowExtensionPoint;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.l2.virtualSwitch.header.APIBatchCreateHostKernelInterfaceEvent;
import org.fenlario.network.l2.virtualSwitch.header.APIBatchCreateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.APICreateHostKernelInterfaceEvent;
import org.fenlario.network.l2.virtualSwitch.header.APICreateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceEvent;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.APIGetCandidateHostKernelInterfacesMsg;
import org.fenlario.network.l2.virtualSwitch.header.APIGetCandidateHostKernelInterfacesReply;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceEvent;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceReply;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceInventory;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceResult;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO_;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO;
import org.fenlario.network.l2.virtualSwitch.header.RefreshHostKernelInterfaceOnHostMsg;
import org.fenlario.network.l2.virtualSwitch.header.RefreshHostKernelInterfaceOnHostReply;
import org.fenlario.network.l2.virtualSwitch.header.VirtualSwitchConstant;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

import static org.fenlario.core.Platform.operr;

/**
 * The "virtualSwitch" service: IP interfaces of hosts on virtual switch port groups. Create, update
 * and delete of one interface run as chain tasks queued per L2 network and host; the steps of each
 * chain are the classes beside this one. It also gives the host add chain a flow creating the
 * default interface, and the host update chain a flow following a management IP change.
 *
 * Woven form: each advised method hands its body, a static *_aroundBodyN, to AsyncSafeAspect
 * through a closure class of this package. No anonymous classes here: their generated names would
 * clash with the VirtualSwitchManagerImpl$N files.
 */
public class VirtualSwitchManagerImpl extends AbstractService implements HostAfterAddFlowExtensionPoint,
        HostUpdateFlowExtensionPoint {
    static final CLogger logger = Utils.getLogger(VirtualSwitchManagerImpl.class);

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;

    /**
     * Context of the create chain under the name the named flows use; it is the same state as the
     * numbered steps' VirtualSwitchManagerImpl$1Context.
     */
    static class Context extends VirtualSwitchManagerImpl$1Context {
        Context(VirtualSwitchManagerImpl manager) {
            super(manager);
        }
    }

    /**
     * Static parts of the join points, one per advised method, each set once by initStaticParts
     * and read by Factory.makeJP on every call. tjp_0 to tjp_8 describe instance methods, tjp_9 to
     * tjp_12 the static access$ methods, and tjp_13 lambda$6.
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
    private static JoinPoint.StaticPart tjp_9;
    private static JoinPoint.StaticPart tjp_10;
    private static JoinPoint.StaticPart tjp_11;
    private static JoinPoint.StaticPart tjp_12;
    private static JoinPoint.StaticPart tjp_13;

    static {
        // Must run before any advised method builds a JoinPoint, since every makeJP call reads one
        // of the tjp_ fields.
        initStaticParts();
    }

    @Override
    public void handleMessage(Message msg) {
        // APIMessage is tested first, so an API type is never matched against the internal
        // branches below it.
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else if (msg instanceof CreateHostKernelInterfaceMsg) {
            handle((CreateHostKernelInterfaceMsg) msg);
        } else if (msg instanceof RefreshHostKernelInterfaceOnHostMsg) {
            handle((RefreshHostKernelInterfaceOnHostMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleApiMessage(APIMessage msg) {
        // Five API types are handled here; an APIMessage of any other type goes to
        // dealWithUnknownMessage, the same fallback handleMessage uses.
        if (msg instanceof APICreateHostKernelInterfaceMsg) {
            handle((APICreateHostKernelInterfaceMsg) msg);
        } else if (msg instanceof APIBatchCreateHostKernelInterfaceMsg) {
            handle((APIBatchCreateHostKernelInterfaceMsg) msg);
        } else if (msg instanceof APIUpdateHostKernelInterfaceMsg) {
            handle((APIUpdateHostKernelInterfaceMsg) msg);
        } else if (msg instanceof APIDeleteHostKernelInterfaceMsg) {
            handle((APIDeleteHostKernelInterfaceMsg) msg);
        } else if (msg instanceof APIGetCandidateHostKernelInterfacesMsg) {
            handle((APIGetCandidateHostKernelInterfacesMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    @Override
    public String getId() {
        // The id is made local by the bus from SERVICE_ID; the messages this class routes with
        // makeTargetServiceIdByResourceUuid(..., SERVICE_ID, hostUuid) use the same constant.
        return bus.makeLocalServiceId(VirtualSwitchConstant.SERVICE_ID);
    }

    @Override
    public boolean start() {
        // Nothing to set up or tear down, so both start and stop report success unconditionally.
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    // create, update and delete of interfaces on one L2 network of one host run one at a time
    String getL2NetworkOnHostThreadName(String l2NetworkUuid, String hostUuid) {
        // Example: l2NetworkUuid "abc" and hostUuid "h1" give
        // "host-kernel-interface-l2-abc-host-h1". Two requests produce the same name only when
        // both UUIDs match, so interfaces on different L2 networks or hosts are not serialized
        // against each other.
        return String.format("host-kernel-interface-l2-%s-host-%s", l2NetworkUuid, hostUuid);
    }

    /**
     * The agent command for the interface of one L2 network on one host: the uplink interface and
     * vlan it sits on, the addresses to set and the addresses to remove.
     */
    MevocoKVMAgentCommands.SetHostKernelInterfaceCmd buildHostKernelInterfaceCmd(String l2NetworkUuid, String hostUuid,
            List<UsedIpInventory> ipsToSet, List<UsedIpInventory> ipsToRemove) {
        // If the UUID is not a port group, or no row is found and l2 is null, the instanceof test
        // fails. The L2 network's own UUID then stands as the switch UUID and the vlan stays 0.
        L2NetworkVO l2 = dbf.findByUuid(l2NetworkUuid, L2NetworkVO.class);
        String vSwitchUuid = l2NetworkUuid;
        int vlanId = 0;
        if (l2 instanceof L2PortGroupNetworkVO) {
            L2PortGroupNetworkVO pg = (L2PortGroupNetworkVO) l2;
            vSwitchUuid = pg.getVSwitchUuid();
            // A port group with no vlan id counts as untagged, vlan 0, instead of unboxing null. A
            // port group with vlan 100 on switch vs1 sends vlanId 100 and vs1's uplink.
            vlanId = pg.getVlanId() == null ? 0 : pg.getVlanId();
        }

        MevocoKVMAgentCommands.HostKernelInterfaceTO to = new MevocoKVMAgentCommands.HostKernelInterfaceTO();
        to.setL2NetworkUuid(l2NetworkUuid);
        // The uplink name depends only on the switch and the host. Two port groups on one switch
        // therefore share the physical interface and differ only in vlanId.
        to.setPhysicalInterface(VirtualSwitchUtils.getUplinkInterfaceName(vSwitchUuid, hostUuid));
        to.setVlanId(vlanId);
        // Both lists are streamed, so callers must pass a list even when it is empty, as refresh
        // does for the remove list; a null list throws here.
        to.setIpsToSet(ipsToSet.stream().map(VirtualSwitchManagerImpl::toIpTO).collect(Collectors.toList()));
        to.setIpsToRemove(ipsToRemove.stream().map(VirtualSwitchManagerImpl::toIpTO).collect(Collectors.toList()));

        MevocoKVMAgentCommands.SetHostKernelInterfaceCmd cmd = new MevocoKVMAgentCommands.SetHostKernelInterfaceCmd();
        // The command always holds exactly one interface; refresh merges several by taking
        // getInterfaces() from each built command.
        cmd.getInterfaces().add(to);
        return cmd;
    }

    /**
     * Only ip, netmask and gateway are copied, so no other UsedIpInventory field reaches the
     * agent.
     */
    private static MevocoKVMAgentCommands.HostKernelInterfaceIpTO toIpTO(UsedIpInventory ip) {
        MevocoKVMAgentCommands.HostKernelInterfaceIpTO to = new MevocoKVMAgentCommands.HostKernelInterfaceIpTO();
        to.setIp(ip.getIp());
        to.setNetmask(ip.getNetmask());
        to.setGateway(ip.getGateway());
        return to;
    }

    @Override
    public Flow createHostAfterAddFlow(HostInventory host) {
        // A new flow is made for each added host and bound to that host's inventory.
        return new CreateHostKernelInterfaceFlow(this, host);
    }

    @Override
    public Flow createHostUpdateFlow(HostInventory oldHost, HostInventory newHost) {
        // The flow gets both the old and the new inventory of the host.
        return new UpdateHostKernelInterfaceFlow(this, oldHost, newHost);
    }

    // ---- create ----

    void createHostKernelInterface(CreateHostKernelInterfaceMsg msg, ReturnValueCompletion<HostKernelInterfaceVO> completion) {
        // Entry for callers outside the service. It goes through the static access$5, which is
        // advised with its own join point, and then into doCreateHostKernelInterface, which is
        // advised again.
        access$5(this, msg, completion);
    }

    static void access$5(VirtualSwitchManagerImpl self, CreateHostKernelInterfaceMsg msg, ReturnValueCompletion completion) {
        // This is a static join point: this and target are null, and the manager travels as the
        // first argument, matching the self-prefixed signature in tjp_9.
        JoinPoint jp = Factory.makeJP(tjp_9, null, null, new Object[]{self, msg, completion});
        // The closure holds the arguments with the join point last; keep this order in step with
        // the closure that reads them back.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AccessCreateHostKernelInterfaceClosure(new Object[]{self, msg, completion, jp}), jp);
    }

    static final void access$5_aroundBody22(VirtualSwitchManagerImpl self, CreateHostKernelInterfaceMsg msg,
            ReturnValueCompletion completion, JoinPoint jp) {
        // The only work here is to delegate, so the create chain is reached only through the
        // second, instance-level advice.
        self.doCreateHostKernelInterface(msg, completion);
    }

    private void doCreateHostKernelInterface(CreateHostKernelInterfaceMsg msg, ReturnValueCompletion completion) {
        // This is an instance join point: this and target are both the manager, unlike the null
        // pair used by the access$ methods.
        JoinPoint jp = Factory.makeJP(tjp_0, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new DoCreateHostKernelInterfaceClosure(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * Allocate the IP, write the interface, then set it on the host. One context is the state of
     * all steps; the allocate flow knows it as Context, the others as VirtualSwitchManagerImpl$1Context.
     */
    static final void doCreateHostKernelInterface_aroundBody0(VirtualSwitchManagerImpl self, CreateHostKernelInterfaceMsg msg,
            ReturnValueCompletion completion, JoinPoint jp) {
        // A fresh Context per request, so two creates never share step state.
        Context ctx = new Context(self);
        FlowChain chain = new SimpleFlowChain();
        // Example: name "mgmt" on host "h1" gives "create-host-kernel-interface-mgmt-on-host-h1".
        chain.setName(String.format("create-host-kernel-interface-%s-on-host-%s", msg.getName(), msg.getHostUuid()));
        // an interface without an L3 network has no address to allocate
        if (msg.getL3NetworkUuid() != null) {
            chain.then(new AllocateUsedIpFlow(self, msg, ctx));
        }
        // These two steps run whether or not an address was allocated, so they must cope with a
        // ctx that holds no IP.
        chain.then(new VirtualSwitchManagerImpl$2(self, msg, ctx));
        chain.then(new VirtualSwitchManagerImpl$3(self, msg, ctx));
        // Only the done callback $4 receives ctx; the error callback $5 gets just the completion.
        // Each callback is given the completion twice and an empty AsyncBackup array.
        chain.done(new VirtualSwitchManagerImpl$4(self, completion, new AsyncBackup[0], ctx, completion))
                .error(new VirtualSwitchManagerImpl$5(self, completion, new AsyncBackup[0], completion)).start();
    }

    private void handle(CreateHostKernelInterfaceMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_1, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleCreateHostKernelInterfaceMsgClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody2(VirtualSwitchManagerImpl self, CreateHostKernelInterfaceMsg msg, JoinPoint jp) {
        // The create is not run inline: it is queued as a chain task that carries the message and
        // a fresh reply to answer with.
        self.thdf.chainSubmit(new VirtualSwitchManagerImpl$6(self, msg, new AsyncBackup[0], msg, new CreateHostKernelInterfaceReply()));
    }

    private void handle(APICreateHostKernelInterfaceMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_2, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleCreateHostKernelInterfaceEventClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody4(VirtualSwitchManagerImpl self, APICreateHostKernelInterfaceMsg msg, JoinPoint jp) {
        // The API fields are copied into an internal message, so an API create takes the same bus
        // path and queued task as internal callers.
        CreateHostKernelInterfaceMsg cmsg = new CreateHostKernelInterfaceMsg();
        cmsg.setName(msg.getName());
        cmsg.setDescription(msg.getDescription());
        cmsg.setHostUuid(msg.getHostUuid());
        cmsg.setL2NetworkUuid(msg.getL2NetworkUuid());
        cmsg.setL3NetworkUuid(msg.getL3NetworkUuid());
        cmsg.setRequiredIp(msg.getRequiredIp());
        cmsg.setNetmask(msg.getNetmask());
        cmsg.setTrafficTypes(msg.getTrafficTypes());
        // A request without a session leaves accountUuid null.
        cmsg.setAccountUuid(msg.getSession() == null ? null : msg.getSession().getAccountUuid());
        // The target service id is chosen from the host UUID, not from the interface or the L2
        // network.
        self.bus.makeTargetServiceIdByResourceUuid(cmsg, VirtualSwitchConstant.SERVICE_ID, msg.getHostUuid());
        // The event carries the API message id, so the published result is tied to this request.
        self.bus.send(cmsg, new PublishCreateHostKernelInterfaceCallBack(self, msg, new AsyncBackup[0],
                new APICreateHostKernelInterfaceEvent(msg.getId())));
    }

    // one create per host; a failed host gets an error in its result and does not stop the others
    private void handle(APIBatchCreateHostKernelInterfaceMsg msg) {
        // Unlike the single create, requiredIp is never set here, so every host is created without
        // a requested address.
        List<CreateHostKernelInterfaceMsg> cmsgs = new ArrayList<>();
        // One message per host UUID; for example, three hosts give three messages, each targeted
        // by its own host UUID.
        for (String hostUuid : msg.getHostUuids()) {
            CreateHostKernelInterfaceMsg cmsg = new CreateHostKernelInterfaceMsg();
            cmsg.setName(msg.getName());
            cmsg.setDescription(msg.getDescription());
            cmsg.setHostUuid(hostUuid);
            cmsg.setL2NetworkUuid(msg.getL2NetworkUuid());
            cmsg.setL3NetworkUuid(msg.getL3NetworkUuid());
            cmsg.setNetmask(msg.getNetmask());
            cmsg.setTrafficTypes(msg.getTrafficTypes());
            cmsg.setAccountUuid(msg.getSession() == null ? null : msg.getSession().getAccountUuid());
            bus.makeTargetServiceIdByResourceUuid(cmsg, VirtualSwitchConstant.SERVICE_ID, hostUuid);
            cmsgs.add(cmsg);
        }

        // Synchronized because up to 10 creates run at once and their callbacks share this list.
        List<HostKernelInterfaceResult> results = Collections.synchronizedList(new ArrayList<>());
        // Each step delegates to lambda$6 so the send is advised. The completion gets the event,
        // built from the API message id, and the shared results once the loop ends.
        new While<>(cmsgs).step((cmsg, wcomp) -> lambda$6(results, cmsg, wcomp), 10)
                .run(new BatchCreateHostKernelInterfaceCompletion(this, msg, new AsyncBackup[0],
                        new APIBatchCreateHostKernelInterfaceEvent(msg.getId()), results));
    }

    private void lambda$6(List results, CreateHostKernelInterfaceMsg cmsg, WhileCompletion wcomp) {
        // The join point lists results, cmsg and wcomp as its arguments; tjp_13 names the first
        // one arg0.
        JoinPoint jp = Factory.makeJP(tjp_13, this, this, new Object[]{results, cmsg, wcomp});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new LambdaCreateHostKernelInterfaceClosure(new Object[]{this, results, cmsg, wcomp, jp}), jp);
    }

    static final void lambda$6_aroundBody30(VirtualSwitchManagerImpl self, List results, CreateHostKernelInterfaceMsg cmsg,
            WhileCompletion wcomp, JoinPoint jp) {
        // Sent as it is, because the target service id was already set when the batch built the
        // message. The callback gets results and wcomp.
        self.bus.send(cmsg, new CollectHostKernelInterfaceCallBack(self, wcomp, new AsyncBackup[0], results, wcomp));
    }

    // ---- update ----

    void updateKernelInterface(APIUpdateHostKernelInterfaceMsg msg, Completion completion) {
        // This path always passes dbOnly false to doUpdateHostKernelInterface;
        // updateHostKernelInterface lets the caller choose.
        access$6(this, msg, completion);
    }

    void updateHostKernelInterface(APIUpdateHostKernelInterfaceMsg msg, boolean dbOnly, Completion completion) {
        // Goes through access$14 and then doUpdateHostKernelInterface, so the call is advised
        // twice, once at each level.
        access$14(this, msg, dbOnly, completion);
    }

    static void access$6(VirtualSwitchManagerImpl self, APIUpdateHostKernelInterfaceMsg msg, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_10, null, null, new Object[]{self, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AccessUpdateHostKernelInterfaceClosure(new Object[]{self, msg, completion, jp}), jp);
    }

    static final void access$6_aroundBody24(VirtualSwitchManagerImpl self, APIUpdateHostKernelInterfaceMsg msg,
            Completion completion, JoinPoint jp) {
        self.doUpdateHostKernelInterface(msg, false, completion);
    }

    static void access$14(VirtualSwitchManagerImpl self, APIUpdateHostKernelInterfaceMsg msg, boolean dbOnly, Completion completion) {
        // dbOnly is boxed with Conversions.booleanObject because join point and closure arguments
        // are Objects.
        JoinPoint jp = Factory.makeJP(tjp_12, null, null, new Object[]{self, msg, Conversions.booleanObject(dbOnly), completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AccessUpdateHostKernelInterfaceFlagClosure(new Object[]{self, msg, Conversions.booleanObject(dbOnly), completion, jp}), jp);
    }

    static final void access$14_aroundBody28(VirtualSwitchManagerImpl self, APIUpdateHostKernelInterfaceMsg msg, boolean dbOnly,
            Completion completion, JoinPoint jp) {
        self.doUpdateHostKernelInterface(msg, dbOnly, completion);
    }

    private void doUpdateHostKernelInterface(APIUpdateHostKernelInterfaceMsg msg, boolean dbOnly, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_3, this, this, new Object[]{msg, Conversions.booleanObject(dbOnly), completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new DoUpdateHostKernelInterfaceClosure(new Object[]{this, msg, Conversions.booleanObject(dbOnly), completion, jp}), jp);
    }

    /**
     * Keep or allocate the requested IP, return the old ones, write name/description/traffic
     * types, then set the new IP on the host (not when dbOnly). The steps expect ctx.vo and ctx.ips
     * filled before they start.
     */
    static final void doUpdateHostKernelInterface_aroundBody10(VirtualSwitchManagerImpl self, APIUpdateHostKernelInterfaceMsg msg,
            boolean dbOnly, Completion completion, JoinPoint jp) {
        // Each update gets its own context object, shared by the four steps below.
        VirtualSwitchManagerImpl$2Context ctx = new VirtualSwitchManagerImpl$2Context(self);
        ctx.vo = self.dbf.findByUuid(msg.getUuid(), HostKernelInterfaceVO.class);
        // A missing row fails the completion at once and no chain is built.
        if (ctx.vo == null) {
            completion.fail(operr("cannot find host kernel interface[uuid:%s], it may have been deleted", msg.getUuid()));
            return;
        }
        // The old addresses are taken from the row before any step can change it.
        ctx.ips.addAll(ctx.vo.getUsedIps());

        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("update-host-kernel-interface-%s", msg.getUuid()));
        // Order matters: $10 settles the requested IP before $11 returns the old ones and $12
        // writes the row. $13, the only step given dbOnly, reaches the host last.
        chain.then(new VirtualSwitchManagerImpl$10(self, msg, ctx));
        chain.then(new VirtualSwitchManagerImpl$11(self, ctx, msg));
        chain.then(new VirtualSwitchManagerImpl$12(self, ctx, msg));
        chain.then(new VirtualSwitchManagerImpl$13(self, dbOnly, msg, ctx));
        // Update and delete end in the same done and error callbacks, $19 and $20.
        chain.done(new VirtualSwitchManagerImpl$19(self, completion, new AsyncBackup[0], completion))
                .error(new VirtualSwitchManagerImpl$20(self, completion, new AsyncBackup[0], completion)).start();
    }

    private void handle(APIUpdateHostKernelInterfaceMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_4, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleUpdateHostKernelInterfaceClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody12(VirtualSwitchManagerImpl self, APIUpdateHostKernelInterfaceMsg msg, JoinPoint jp) {
        APIUpdateHostKernelInterfaceEvent evt = new APIUpdateHostKernelInterfaceEvent(msg.getId());
        // The row is looked up before queueing, so a missing interface is answered at once without
        // entering the queue.
        HostKernelInterfaceVO vo = self.dbf.findByUuid(msg.getUuid(), HostKernelInterfaceVO.class);
        if (vo == null) {
            // The error goes on the event, which is published, rather than on a bus reply.
            evt.setError(operr("cannot find host kernel interface[uuid:%s], it may have been deleted", msg.getUuid()));
            self.bus.publish(evt);
            return;
        }
        // The queued task gets the row found here and the event; msg appears twice among its
        // constructor arguments.
        self.thdf.chainSubmit(new KernelInterfaceChainTask(self, msg, new AsyncBackup[0], vo, msg, evt));
    }

    // ---- delete ----

    void deleteHostKernelInterface(APIDeleteHostKernelInterfaceMsg msg, boolean dbOnly, Completion completion) {
        // Goes through the static access$7 and then doDeleteHostKernelInterface, so the call is
        // advised at both levels.
        access$7(this, msg, dbOnly, completion);
    }

    static void access$7(VirtualSwitchManagerImpl self, APIDeleteHostKernelInterfaceMsg msg, boolean dbOnly, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_11, null, null, new Object[]{self, msg, Conversions.booleanObject(dbOnly), completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AccessDeleteHostKernelInterfaceClosure(new Object[]{self, msg, Conversions.booleanObject(dbOnly), completion, jp}), jp);
    }

    static final void access$7_aroundBody26(VirtualSwitchManagerImpl self, APIDeleteHostKernelInterfaceMsg msg, boolean dbOnly,
            Completion completion, JoinPoint jp) {
        self.doDeleteHostKernelInterface(msg, dbOnly, completion);
    }

    private void doDeleteHostKernelInterface(APIDeleteHostKernelInterfaceMsg msg, boolean dbOnly, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_5, this, this, new Object[]{msg, Conversions.booleanObject(dbOnly), completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new DoDeleteHostKernelInterfaceClosure(new Object[]{this, msg, Conversions.booleanObject(dbOnly), completion, jp}), jp);
    }

    /**
     * Return the IPs and delete the row, then take the IPs off the host (not when dbOnly). Host and
     * L2 network are read first: the first step deletes the row they come from.
     */
    static final void doDeleteHostKernelInterface_aroundBody14(VirtualSwitchManagerImpl self, APIDeleteHostKernelInterfaceMsg msg,
            boolean dbOnly, Completion completion, JoinPoint jp) {
        // Deleting an interface that is already gone completes with success, so a repeated delete
        // does not fail.
        HostKernelInterfaceVO vo = self.dbf.findByUuid(msg.getUuid(), HostKernelInterfaceVO.class);
        if (vo == null) {
            completion.success();
            return;
        }

        // Example: with dbOnly true the row and its addresses go away but the host is left as it
        // is; with false, $18 also takes the addresses off the host.
        VirtualSwitchManagerImpl$3Context ctx = new VirtualSwitchManagerImpl$3Context(self);
        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("delete-host-kernel-interface-%s", msg.getUuid()));
        // $17 gets only msg and ctx. $18 also gets the host, the L2 network and dbOnly, and is the
        // only step that may skip the host.
        chain.then(new VirtualSwitchManagerImpl$17(self, msg, ctx));
        chain.then(new VirtualSwitchManagerImpl$18(self, vo.getHostUuid(), dbOnly, vo.getL2NetworkUuid(), ctx, msg));
        chain.done(new VirtualSwitchManagerImpl$19(self, completion, new AsyncBackup[0], completion))
                .error(new VirtualSwitchManagerImpl$20(self, completion, new AsyncBackup[0], completion)).start();
    }

    private void handle(APIDeleteHostKernelInterfaceMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_6, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleDeleteHostKernelInterfaceClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody16(VirtualSwitchManagerImpl self, APIDeleteHostKernelInterfaceMsg msg, JoinPoint jp) {
        APIDeleteHostKernelInterfaceEvent evt = new APIDeleteHostKernelInterfaceEvent(msg.getId());
        HostKernelInterfaceVO vo = self.dbf.findByUuid(msg.getUuid(), HostKernelInterfaceVO.class);
        // Unlike update, a missing interface is answered with an event that carries no error, so
        // the caller sees success.
        if (vo == null) {
            self.bus.publish(evt);
            return;
        }
        // The row found here, the message and the event go with the queued task.
        self.thdf.chainSubmit(new VirtualSwitchManagerImpl$21(self, msg, new AsyncBackup[0], vo, msg, evt));
    }

    // ---- query and refresh ----

    private void handle(APIGetCandidateHostKernelInterfacesMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_7, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleGetCandidateHostKernelInterfacesClosure(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody18(VirtualSwitchManagerImpl self, APIGetCandidateHostKernelInterfacesMsg msg, JoinPoint jp) {
        // Both filters are optional. With neither, every interface row is returned; an empty host
        // list counts as no host filter.
        Q q = Q.New(HostKernelInterfaceVO.class);
        if (msg.getL2NetworkUuid() != null) {
            q.eq(HostKernelInterfaceVO_.l2NetworkUuid, msg.getL2NetworkUuid());
        }
        if (msg.getHostUuids() != null && !msg.getHostUuids().isEmpty()) {
            q.in(HostKernelInterfaceVO_.hostUuid, msg.getHostUuids());
        }
        List<HostKernelInterfaceVO> vos = q.list();
        APIGetCandidateHostKernelInterfacesReply reply = new APIGetCandidateHostKernelInterfacesReply();
        // The reply is sent directly on the bus; no flow chain or queue is involved.
        reply.setInventories(HostKernelInterfaceInventory.valueOf(vos));
        self.bus.reply(msg, reply);
    }

    private void handle(RefreshHostKernelInterfaceOnHostMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_8, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new HandleRefreshHostKernelInterfaceOnHostClosure(new Object[]{this, msg, jp}), jp);
    }

    // sets every interface of the host with all its addresses, in one agent call
    static final void handle_aroundBody20(VirtualSwitchManagerImpl self, RefreshHostKernelInterfaceOnHostMsg msg, JoinPoint jp) {
        RefreshHostKernelInterfaceOnHostReply reply = new RefreshHostKernelInterfaceOnHostReply();
        // All interfaces of the host, across every L2 network it has them on.
        List<HostKernelInterfaceVO> vos = Q.New(HostKernelInterfaceVO.class)
                .eq(HostKernelInterfaceVO_.hostUuid, msg.getHostUuid()).list();
        // A host with no interfaces gets an empty reply and no agent call is made.
        if (vos.isEmpty()) {
            self.bus.reply(msg, reply);
            return;
        }

        MevocoKVMAgentCommands.SetHostKernelInterfaceCmd cmd = new MevocoKVMAgentCommands.SetHostKernelInterfaceCmd();
        for (HostKernelInterfaceVO vo : vos) {
            // The remove list is empty, so refresh applies each stored address again and never
            // takes one off the host.
            List<UsedIpInventory> ips = vo.getUsedIps().stream().map(UsedIpInventory::valueOf).collect(Collectors.toList());
            // Each built command holds one interface, and its entries are merged into cmd.
            // Example: rows on L2 networks a and b give one agent call with two interfaces.
            cmd.getInterfaces().addAll(self.buildHostKernelInterfaceCmd(vo.getL2NetworkUuid(), msg.getHostUuid(), ips,
                    new ArrayList<>()).getInterfaces());
        }
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setCommand(cmd);
        kmsg.setPath(VirtualSwitchConstant.SET_HOST_KERNEL_INTERFACE_PATH);
        // Routed to the host service by host UUID; the callback $22 gets the prepared reply and
        // the original message.
        self.bus.makeTargetServiceIdByResourceUuid(kmsg, "host", msg.getHostUuid());
        self.bus.send(kmsg, new VirtualSwitchManagerImpl$22(self, msg, new AsyncBackup[0], reply, msg));
    }

    /**
     * Builds the static part of a method-execution join point on this class, with a void return
     * and no declared exceptions. Types and names are colon-separated lists, for example pkg +
     * "CreateHostKernelInterfaceMsg:" + rvc paired with "msg:completion".
     */
    private static JoinPoint.StaticPart sjp(Factory factory, String modifiers, String name, String types, String names, int line) {
        return factory.makeSJP("method-execution", factory.makeMethodSig(modifiers, name,
                "org.fenlario.network.l2.virtualSwitch.VirtualSwitchManagerImpl", types, names, "", "void"), line);
    }

    private static void initStaticParts() {
        // The factory is tied to this class and its source file name; every static part below
        // comes from it.
        Factory f = new Factory("VirtualSwitchManagerImpl.java", VirtualSwitchManagerImpl.class);
        String pkg = "org.fenlario.network.l2.virtualSwitch.header.";
        String rvc = "org.fenlario.header.core.ReturnValueCompletion";
        String comp = "org.fenlario.header.core.Completion";
        // Each call gives modifiers, method name, parameter types, parameter names and a line,
        // passed to the factory unchanged. Each tjp_ field must match the method that uses it.
        tjp_0 = sjp(f, "2", "doCreateHostKernelInterface", pkg + "CreateHostKernelInterfaceMsg:" + rvc, "msg:completion", 296);
        tjp_1 = sjp(f, "2", "handle", pkg + "CreateHostKernelInterfaceMsg", "msg", 350);
        tjp_2 = sjp(f, "2", "handle", pkg + "APICreateHostKernelInterfaceMsg", "msg", 390);
        tjp_3 = sjp(f, "2", "doUpdateHostKernelInterface", pkg + "APIUpdateHostKernelInterfaceMsg:boolean:" + comp,
                "msg:dbOnly:completion", 584);
        tjp_4 = sjp(f, "2", "handle", pkg + "APIUpdateHostKernelInterfaceMsg", "msg", 760);
        tjp_5 = sjp(f, "2", "doDeleteHostKernelInterface", pkg + "APIDeleteHostKernelInterfaceMsg:boolean:" + comp,
                "msg:dbOnly:completion", 800);
        tjp_6 = sjp(f, "2", "handle", pkg + "APIDeleteHostKernelInterfaceMsg", "msg", 880);
        tjp_7 = sjp(f, "2", "handle", pkg + "APIGetCandidateHostKernelInterfacesMsg", "msg", 920);
        tjp_8 = sjp(f, "2", "handle", pkg + "RefreshHostKernelInterfaceOnHostMsg", "msg", 950);
        String self = "org.fenlario.network.l2.virtualSwitch.VirtualSwitchManagerImpl:";
        // The static access$ methods take the manager as their first parameter, so their type
        // lists start with this class and their names run from arg0.
        tjp_9 = sjp(f, "1008", "access$5", self + pkg + "CreateHostKernelInterfaceMsg:" + rvc, "arg0:arg1:arg2", 1);
        tjp_10 = sjp(f, "1008", "access$6", self + pkg + "APIUpdateHostKernelInterfaceMsg:" + comp, "arg0:arg1:arg2", 1);
        tjp_11 = sjp(f, "1008", "access$7", self + pkg + "APIDeleteHostKernelInterfaceMsg:boolean:" + comp,
                "arg0:arg1:arg2:arg3", 1);
        tjp_12 = sjp(f, "1008", "access$14", self + pkg + "APIUpdateHostKernelInterfaceMsg:boolean:" + comp,
                "arg0:arg1:arg2:arg3", 1);
        // lambda$6 takes the raw List of results first, so its type list starts with
        // java.util.List.
        tjp_13 = sjp(f, "1002", "lambda$6", "java.util.List:" + pkg + "CreateHostKernelInterfaceMsg:org.fenlario.header.core.WhileCompletion",
                "arg0:cmsg:wcomp", 450);
    }
}
