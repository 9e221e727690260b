/*
 * Turns OVS host operations and VM lifecycle hooks into HTTP commands for the KVM host agent, sent
 * over the cloud bus to the service owning the host. Most public methods only pass their arguments
 * to asyncSafe, which reaches the static _aroundBody method through AsyncSafeAspect's around
 * advice. stopService with a Completion, setOvnController and removeOvnController call sendCommand
 * directly and answer through AgentCallBack. VM hooks narrow nics to OvnDpdk ones with a query in
 * getOvnNics, then add or delete ports on the VM's host; migration hooks do so inside a one-step
 * flow chain. Instance state is only the injected bus.
 */
package org.fenlario.network.ovn;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.vm.InstantiateResourceOnAttachingNicExtensionPoint;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.ReleaseNetworkServiceOnDetachingNicExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceMigrateExtensionPoint;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * OVS on KVM hosts: every call is a command to the KVM host agent. Besides the service and the
 * controller connection of a host, it keeps the OVS ports of VM nics on "OvnDpdk" networks in step
 * with the VM: created before a VM starts, a nic is attached or a VM migrates in, removed when they
 * go away. Nics on other networks are left alone.
 *
 * Woven form: each AsyncSafe method runs its body (methodName_aroundBodyN) through AsyncSafeAspect
 * with the closure OvsKvmBackend$AjcClosure(N+1); the callbacks are the OvsKvmBackend$N classes.
 */
public class OvsKvmBackend implements OvsVSwitchBackend, PreVmInstantiateResourceExtensionPoint,
        VmReleaseResourceExtensionPoint, InstantiateResourceOnAttachingNicExtensionPoint,
        ReleaseNetworkServiceOnDetachingNicExtensionPoint, VmInstanceMigrateExtensionPoint {
    static final CLogger logger = Utils.getLogger(OvsKvmBackend.class);

    /**
     * Agent paths set on each KVMHostAsyncHttpCallMsg by sendCommand. The package, service and
     * controller paths carry a VSwitchOvsConfigStruct as command, and the two port paths an
     * OvsAddPortCmd or OvsDelPortCmd built from the nics.
     */
    public static final String OVS_INSTALL_PACKAGES_PATH = "/network/ovs/packages/install";
    public static final String OVS_UNINSTALL_PACKAGES_PATH = "/network/ovs/packages/uninstall";
    public static final String OVS_START_SERVICE_PATH = "/network/ovs/service/start";
    public static final String OVS_STOP_SERVICE_PATH = "/network/ovs/service/stop";
    public static final String OVS_SET_OVN_CONTROLLER_PATH = "/network/ovs/ovncontroller/set";
    public static final String OVS_REMOVE_OVN_CONTROLLER_PATH = "/network/ovs/ovncontroller/remove";
    public static final String OVS_ADD_PORT_PATH = "/network/ovs/port/add";
    public static final String OVS_DEL_PORT_PATH = "/network/ovs/port/del";

    /**
     * Matched against L2NetworkVO.vSwitchType in getOvnNics and sent as vSwitchType in every port
     * command the VM hooks issue, so those hooks only touch ports of this type.
     */
    private static final String OVN_VSWITCH_TYPE = "OvnDpdk";

    /**
     * Filled by Spring when the bean is created; sendCommand is its only user, so no agent call
     * works before injection.
     */
    @Autowired
    CloudBus bus;

    /**
     * Builds the sixteen static join point parts below, one per method routed through asyncSafe;
     * each is made once at class load and reused by every call of that method.
     */
    private static final Factory ajc$factory = new Factory("OvsKvmBackend.java", OvsKvmBackend.class);
    private static final JoinPoint.StaticPart ajc$tjp_0 = sjp("installPackages");
    private static final JoinPoint.StaticPart ajc$tjp_1 = sjp("startService");
    private static final JoinPoint.StaticPart ajc$tjp_2 = sjp("unInstallPackages");
    private static final JoinPoint.StaticPart ajc$tjp_3 = sjp("stopService");
    private static final JoinPoint.StaticPart ajc$tjp_4 = sjp("addOvsPort");
    private static final JoinPoint.StaticPart ajc$tjp_5 = sjp("delOvsPort");
    private static final JoinPoint.StaticPart ajc$tjp_6 = sjp("instantiateResourceOnAttachingNic");
    private static final JoinPoint.StaticPart ajc$tjp_7 = sjp("releaseResourceOnAttachingNic");
    private static final JoinPoint.StaticPart ajc$tjp_8 = sjp("releaseResourceOnDetachingNic");
    private static final JoinPoint.StaticPart ajc$tjp_9 = sjp("preMigrateVm");
    private static final JoinPoint.StaticPart ajc$tjp_10 = sjp("postMigrateVm");
    private static final JoinPoint.StaticPart ajc$tjp_11 = sjp("afterMigrateVm");
    private static final JoinPoint.StaticPart ajc$tjp_12 = sjp("failedToMigrateVm");
    private static final JoinPoint.StaticPart ajc$tjp_13 = sjp("releaseVmResource");
    private static final JoinPoint.StaticPart ajc$tjp_14 = sjp("preInstantiateVmResource");
    private static final JoinPoint.StaticPart ajc$tjp_15 = sjp("preReleaseVmResource");

    /**
     * The signature holds only the method name, with empty parameter and exception strings, so it
     * does not tell overloads apart; of the two stopService methods only the NoErrorCompletion one
     * uses ajc$tjp_3.
     */
    private static JoinPoint.StaticPart sjp(String method) {
        return ajc$factory.makeSJP("method-execution",
                ajc$factory.makeMethodSig("1", method, "org.fenlario.network.ovn.OvsKvmBackend", "", "", "", "void"), 0);
    }

    // state of the closure: this, the method's arguments, the join point
    private void asyncSafe(JoinPoint.StaticPart tjp, Function<Object[], AroundClosure> closure, Object... args) {
        // This object serves as both the executing object and the target, and args become the join
        // point's arguments, so the aspect sees the same values the body receives.
        JoinPoint jp = Factory.makeJP(tjp, this, this, args);
        // Slot order must match the parameters of the matching _aroundBody method. For
        // installPackages, three args give a five-slot array [this, hostUuid, struct, completion,
        // jp], exactly aroundBody0's parameter list; booleans such as addOvsPort's sync arrive
        // boxed.
        Object[] state = new Object[args.length + 2];
        state[0] = this;
        System.arraycopy(args, 0, state, 1, args.length);
        state[args.length + 1] = jp;
        // The closure is built from state only once the array is complete, and it is handed with
        // the join point to the aspect's around advice; the body is reached only through that
        // advice.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(closure.apply(state), jp);
    }

    /**
     * Every agent call goes through here: the command object is sent as given, noStatusCheck is
     * passed on unchanged, and the reply arrives later on the callback rather than as a return
     * value.
     */
    private void sendCommand(String hostUuid, String path, Object cmd, boolean noStatusCheck, CloudBusCallBack callback) {
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        msg.setNoStatusCheck(noStatusCheck);
        // Sets the message's target service from the host resource uuid, so the call reaches
        // whichever node manages that host; it has to happen before send.
        bus.makeTargetServiceIdByResourceUuid(msg, "host", hostUuid);
        bus.send(msg, callback);
    }

    // the nics whose L3 network is on an OvnDpdk L2 network
    private List<VmNicInventory> getOvnNics(List<VmNicInventory> nics) {
        // Null and empty input return an immutable empty list without a database query, which also
        // avoids an IN clause with no values; every caller then ends without an agent call.
        if (nics == null || nics.isEmpty()) {
            return Collections.emptyList();
        }

        // Keeps the L3 uuids whose L2 network has the OvnDpdk switch type; several nics on one L3
        // only repeat a uuid in the parameter, and unknown uuids drop out.
        List<String> l3Uuids = SQL.New("select l3.uuid from L3NetworkVO l3, L2NetworkVO l2" +
                        " where l3.l2NetworkUuid = l2.uuid" +
                        " and l2.vSwitchType = :vSwitchType" +
                        " and l3.uuid in (:l3Uuids)")
                .param("vSwitchType", OVN_VSWITCH_TYPE)
                .param("l3Uuids", nics.stream().map(VmNicInventory::getL3NetworkUuid).collect(Collectors.toList()))
                .list();
        // Filtering the input, not returning query rows, keeps nic order and every nic of a
        // matching L3: n1 on L3 A (OvnDpdk), n2 on B (another type) and n3 on A give [n1, n3].
        return nics.stream().filter(nic -> l3Uuids.contains(nic.getL3NetworkUuid())).collect(Collectors.toList());
    }

    // port name (the nic's internal name) to its mac
    private static Map<String, String> toNicMap(List<VmNicInventory> nics) {
        // Map order is not kept, and two nics with the same internal name collapse to one entry
        // with the later mac; nics [n1 with mac m1, n2 with mac m2] become {n1=m1, n2=m2}.
        Map<String, String> nicMap = new HashMap<>();
        nics.forEach(nic -> nicMap.put(nic.getInternalName(), nic.getMac()));
        return nicMap;
    }

    /**
     * Limits the spec's destination nics to the given L3 before the OvnDpdk query, so an attach or
     * its rollback touches only that network's ports; an L3 of another switch type gives an empty
     * list.
     */
    private List<VmNicInventory> getOvnNicsOnL3(VmInstanceSpec spec, L3NetworkInventory l3) {
        return getOvnNics(spec.getDestNics().stream()
                .filter(nic -> l3.getUuid().equals(nic.getL3NetworkUuid())).collect(Collectors.toList()));
    }

    @Override
    public void installPackages(String hostUuid, VSwitchOvsConfigStruct struct, Completion completion) {
        asyncSafe(ajc$tjp_0, OvsKvmBackend$AjcClosure1::new, hostUuid, struct, completion);
    }

    /**
     * noStatusCheck is the negation of the struct's flag, so a struct left at its default keeps
     * the host status check on; replies go to InstallOvsPackageCallback with the completion and
     * host uuid.
     */
    static final void installPackages_aroundBody0(OvsKvmBackend ajc$this, String hostUuid, VSwitchOvsConfigStruct struct, Completion completion, JoinPoint jp) {
        ajc$this.sendCommand(hostUuid, OVS_INSTALL_PACKAGES_PATH, struct, !struct.isHostStatusCheck(),
                new InstallOvsPackageCallback(ajc$this, completion, new AsyncBackup[0], completion, hostUuid));
    }

    @Override
    public void startService(String hostUuid, VSwitchOvsConfigStruct struct, Completion completion) {
        asyncSafe(ajc$tjp_1, OvsKvmBackend$AjcClosure3::new, hostUuid, struct, completion);
    }

    static final void startService_aroundBody2(OvsKvmBackend ajc$this, String hostUuid, VSwitchOvsConfigStruct struct, Completion completion, JoinPoint jp) {
        ajc$this.sendCommand(hostUuid, OVS_START_SERVICE_PATH, struct, !struct.isHostStatusCheck(),
                new OvsKvmBackend$2(ajc$this, completion, new AsyncBackup[0], completion, hostUuid));
    }

    @Override
    public void unInstallPackages(String hostUuid, VSwitchOvsConfigStruct struct, NoErrorCompletion completion) {
        asyncSafe(ajc$tjp_2, OvsKvmBackend$AjcClosure5::new, hostUuid, struct, completion);
    }

    static final void unInstallPackages_aroundBody4(OvsKvmBackend ajc$this, String hostUuid, VSwitchOvsConfigStruct struct, NoErrorCompletion completion, JoinPoint jp) {
        ajc$this.sendCommand(hostUuid, OVS_UNINSTALL_PACKAGES_PATH, struct, !struct.isHostStatusCheck(),
                new OvsKvmBackend$3(ajc$this, completion, new AsyncBackup[0], hostUuid, completion));
    }

    /**
     * Stopping for a caller that goes on whatever happens: a failure is only logged.
     */
    public void stopService(String hostUuid, VSwitchOvsConfigStruct struct, NoErrorCompletion completion) {
        asyncSafe(ajc$tjp_3, OvsKvmBackend$AjcClosure7::new, hostUuid, struct, completion);
    }

    static final void stopService_aroundBody6(OvsKvmBackend ajc$this, String hostUuid, VSwitchOvsConfigStruct struct, NoErrorCompletion completion, JoinPoint jp) {
        ajc$this.sendCommand(hostUuid, OVS_STOP_SERVICE_PATH, struct, !struct.isHostStatusCheck(),
                new OvsKvmBackend$4(ajc$this, completion, new AsyncBackup[0], hostUuid, completion));
    }

    @Override
    public void stopService(String hostUuid, VSwitchOvsConfigStruct struct, Completion completion) {
        // Unlike the NoErrorCompletion overload, this one skips the aspect and reports bus or
        // agent failures to the caller through AgentCallBack.
        sendCommand(hostUuid, OVS_STOP_SERVICE_PATH, struct, !struct.isHostStatusCheck(),
                new AgentCallBack(completion, hostUuid, "failed to stop ovs service on host[uuid:%s], error: %s"));
    }

    @Override
    public void setOvnController(String hostUuid, VSwitchOvsConfigStruct struct, Completion completion) {
        sendCommand(hostUuid, OVS_SET_OVN_CONTROLLER_PATH, struct, !struct.isHostStatusCheck(),
                new AgentCallBack(completion, hostUuid, "failed to connect ovs on host[uuid:%s] to ovn controller, error: %s"));
    }

    @Override
    public void removeOvnController(String hostUuid, VSwitchOvsConfigStruct struct, Completion completion) {
        sendCommand(hostUuid, OVS_REMOVE_OVN_CONTROLLER_PATH, struct, !struct.isHostStatusCheck(),
                new AgentCallBack(completion, hostUuid, "failed to remove ovn controller from ovs on host[uuid:%s], error: %s"));
    }

    @Override
    public void addOvsPort(String hostUuid, String vSwitchType, boolean sync, boolean noStatusCheck, List<VmNicInventory> nics, Completion completion) {
        asyncSafe(ajc$tjp_4, OvsKvmBackend$AjcClosure9::new, hostUuid, vSwitchType, sync, noStatusCheck, nics, completion);
    }

    static final void addOvsPort_aroundBody8(OvsKvmBackend ajc$this, String hostUuid, String vSwitchType, boolean sync, boolean noStatusCheck, List<VmNicInventory> nics, Completion completion, JoinPoint jp) {
        // a sync call goes out even with no nics, so the agent drops every stale port
        if (!sync && nics.isEmpty()) {
            completion.success();
            return;
        }

        // The command carries only these three fields, e.g. nicMap {n1=m1} for one nic. The two
        // callers in this class pass sync and noStatusCheck both false.
        KVMAgentCommands.OvsAddPortCmd cmd = new KVMAgentCommands.OvsAddPortCmd();
        cmd.vSwitchType = vSwitchType;
        cmd.sync = sync;
        cmd.nicMap = toNicMap(nics);
        // The reply is handled by OvsKvmBackend$5, which is given the command as well as the
        // completion and host uuid.
        ajc$this.sendCommand(hostUuid, OVS_ADD_PORT_PATH, cmd, noStatusCheck,
                new OvsKvmBackend$5(ajc$this, completion, new AsyncBackup[0], completion, hostUuid, cmd));
    }

    @Override
    public void delOvsPort(String hostUuid, String vSwitchType, List<VmNicInventory> nics, Completion completion) {
        asyncSafe(ajc$tjp_5, OvsKvmBackend$AjcClosure11::new, hostUuid, vSwitchType, nics, completion);
    }

    static final void delOvsPort_aroundBody10(OvsKvmBackend ajc$this, String hostUuid, String vSwitchType, List<VmNicInventory> nics, Completion completion, JoinPoint jp) {
        // Deletion has no sync form, so an empty list always completes at once without contacting
        // the agent, including when a caller found no OvnDpdk nics.
        if (nics.isEmpty()) {
            completion.success();
            return;
        }

        KVMAgentCommands.OvsDelPortCmd cmd = new KVMAgentCommands.OvsDelPortCmd();
        cmd.vSwitchType = vSwitchType;
        cmd.nicMap = toNicMap(nics);
        // Deletion always keeps the host status check on (noStatusCheck false), whatever the
        // caller's context.
        ajc$this.sendCommand(hostUuid, OVS_DEL_PORT_PATH, cmd, false,
                new OvsKvmBackend$6(ajc$this, completion, new AsyncBackup[0], completion, hostUuid, cmd));
    }

    @Override
    public void instantiateResourceOnAttachingNic(VmInstanceSpec spec, L3NetworkInventory l3, Completion completion) {
        asyncSafe(ajc$tjp_6, OvsKvmBackend$AjcClosure13::new, spec, l3, completion);
    }

    // a stopped VM has no host yet; its ports are made when it starts
    static final void instantiateResourceOnAttachingNic_aroundBody12(OvsKvmBackend ajc$this, VmInstanceSpec spec, L3NetworkInventory l3, Completion completion, JoinPoint jp) {
        if (spec.getDestHost() == null) {
            completion.success();
            return;
        }
        // Only nics on this L3 are added, non-sync, so the command lists no other ports of the
        // host; if none is OvnDpdk, the empty list makes addOvsPort succeed without an agent call.
        ajc$this.addOvsPort(spec.getDestHost().getUuid(), OVN_VSWITCH_TYPE, false, false, ajc$this.getOvnNicsOnL3(spec, l3), completion);
    }

    @Override
    public void releaseResourceOnAttachingNic(VmInstanceSpec spec, L3NetworkInventory l3, NoErrorCompletion completion) {
        asyncSafe(ajc$tjp_7, OvsKvmBackend$AjcClosure15::new, spec, l3, completion);
    }

    static final void releaseResourceOnAttachingNic_aroundBody14(OvsKvmBackend ajc$this, VmInstanceSpec spec, L3NetworkInventory l3, NoErrorCompletion completion, JoinPoint jp) {
        if (spec.getDestHost() == null) {
            completion.done();
            return;
        }
        // delOvsPort takes a Completion, so OvsKvmBackend$7 stands between it and the caller's
        // NoErrorCompletion.
        ajc$this.delOvsPort(spec.getDestHost().getUuid(), OVN_VSWITCH_TYPE, ajc$this.getOvnNicsOnL3(spec, l3),
                new OvsKvmBackend$7(ajc$this, completion, new AsyncBackup[0], completion));
    }

    @Override
    public void releaseResourceOnDetachingNic(VmInstanceSpec spec, VmNicInventory nic, NoErrorCompletion completion) {
        asyncSafe(ajc$tjp_8, OvsKvmBackend$AjcClosure17::new, spec, nic, completion);
    }

    static final void releaseResourceOnDetachingNic_aroundBody16(OvsKvmBackend ajc$this, VmInstanceSpec spec, VmNicInventory nic, NoErrorCompletion completion, JoinPoint jp) {
        if (spec.getDestHost() == null) {
            completion.done();
            return;
        }
        // The detached nic is checked on its own: a nic on a non-OvnDpdk network gives an empty
        // list and delOvsPort completes without an agent call. OvsKvmBackend$8 also gets the
        // filtered list and the spec.
        List<VmNicInventory> nics = ajc$this.getOvnNics(Collections.singletonList(nic));
        ajc$this.delOvsPort(spec.getDestHost().getUuid(), OVN_VSWITCH_TYPE, nics,
                new OvsKvmBackend$8(ajc$this, completion, new AsyncBackup[0], completion, nics, spec));
    }

    /**
     * The ports are made on the destination host before the VM moves; they go away again if the
     * migration does not start.
     */
    @Override
    public void preMigrateVm(VmInstanceInventory inv, String destHostUuid, Completion completion) {
        asyncSafe(ajc$tjp_9, OvsKvmBackend$AjcClosure19::new, inv, destHostUuid, completion);
    }

    static final void preMigrateVm_aroundBody18(OvsKvmBackend ajc$this, VmInstanceInventory inv, String destHostUuid, Completion completion, JoinPoint jp) {
        // Works from the VM's current nics in the inventory, since migration hooks get no
        // VmInstanceSpec; a VM without OvnDpdk nics skips the chain.
        List<VmNicInventory> nics = ajc$this.getOvnNics(inv.getVmNics());
        if (nics.isEmpty()) {
            completion.success();
            return;
        }

        // A chain of one flow, OvsKvmBackend$9, given the destination host and the nics. The chain
        // name carries the VM uuid, and its done and error handlers end the caller's completion.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("ovs-pre-migrate-vm-%s", inv.getUuid()))
                .then(new OvsKvmBackend$9(ajc$this, destHostUuid, nics))
                .done(new OvsAddDoneHandler(ajc$this, completion, new AsyncBackup[0], completion))
                .error(new OvsAddErrorHandler(ajc$this, completion, new AsyncBackup[0], completion))
                .start();
    }

    // the VM runs on the destination now: its ports on the source host are removed
    @Override
    public void postMigrateVm(VmInstanceInventory inv, String destHostUuid, Completion completion) {
        asyncSafe(ajc$tjp_10, OvsKvmBackend$AjcClosure21::new, inv, destHostUuid, completion);
    }

    static final void postMigrateVm_aroundBody20(OvsKvmBackend ajc$this, VmInstanceInventory inv, String destHostUuid, Completion completion, JoinPoint jp) {
        List<VmNicInventory> nics = ajc$this.getOvnNics(inv.getVmNics());
        if (nics.isEmpty()) {
            completion.success();
            return;
        }

        // SrcHostDelOvsPortFlow is given the inventory and nics but not destHostUuid;
        // OvsDelDoneHandler and OvsKvmBackend$14 end the completion on success or error.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("ovs-post-migrate-vm-%s", inv.getUuid()))
                .then(new SrcHostDelOvsPortFlow(ajc$this, inv, nics))
                .done(new OvsDelDoneHandler(ajc$this, completion, new AsyncBackup[0], completion))
                .error(new OvsKvmBackend$14(ajc$this, completion, new AsyncBackup[0], completion))
                .start();
    }

    @Override
    public void afterMigrateVm(VmInstanceInventory inv, String srcHostUuid, NoErrorCompletion completion) {
        asyncSafe(ajc$tjp_11, OvsKvmBackend$AjcClosure23::new, inv, srcHostUuid, completion);
    }

    // nothing is left to do once the ports have moved in postMigrateVm
    static final void afterMigrateVm_aroundBody22(OvsKvmBackend ajc$this, VmInstanceInventory inv, String srcHostUuid, NoErrorCompletion completion, JoinPoint jp) {
        completion.done();
    }

    @Override
    public void failedToMigrateVm(VmInstanceInventory inv, String destHostUuid, ErrorCode reason, NoErrorCompletion completion) {
        asyncSafe(ajc$tjp_12, OvsKvmBackend$AjcClosure25::new, inv, destHostUuid, reason, completion);
    }

    static final void failedToMigrateVm_aroundBody24(OvsKvmBackend ajc$this, VmInstanceInventory inv, String destHostUuid, ErrorCode reason, NoErrorCompletion completion, JoinPoint jp) {
        List<VmNicInventory> nics = ajc$this.getOvnNics(inv.getVmNics());
        if (nics.isEmpty()) {
            completion.done();
            return;
        }

        // Flow OvsKvmBackend$15 works with the destination host, and its error handler $17 also
        // receives the nics and destination; the failure reason is not passed to the chain.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("ovs-failed-to-migrate-vm-%s", inv.getUuid()))
                .then(new OvsKvmBackend$15(ajc$this, destHostUuid, nics))
                .done(new OvsKvmBackend$16(ajc$this, completion, new AsyncBackup[0], completion))
                .error(new OvsKvmBackend$17(ajc$this, completion, new AsyncBackup[0], nics, destHostUuid, completion))
                .start();
    }

    @Override
    public void releaseVmResource(VmInstanceSpec spec, Completion completion) {
        asyncSafe(ajc$tjp_13, OvsKvmBackend$AjcClosure27::new, spec, completion);
    }

    static final void releaseVmResource_aroundBody26(OvsKvmBackend ajc$this, VmInstanceSpec spec, Completion completion, JoinPoint jp) {
        // A spec without a destination host has nothing to release and succeeds at once.
        if (spec.getDestHost() == null) {
            completion.success();
            return;
        }
        // The caller's Completion is passed straight through, so an agent failure to delete ports
        // fails the release, unlike the NoErrorCompletion hooks that wrap it.
        ajc$this.delOvsPort(spec.getDestHost().getUuid(), OVN_VSWITCH_TYPE, ajc$this.getOvnNics(spec.getDestNics()), completion);
    }

    /**
     * Does nothing; port creation happens in preInstantiateVmResource.
     */
    @Override
    public void preBeforeInstantiateVmResource(VmInstanceSpec spec) {
    }

    @Override
    public void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        asyncSafe(ajc$tjp_14, OvsKvmBackend$AjcClosure29::new, spec, completion);
    }

    // the ports exist before qemu starts and connects to them
    static final void preInstantiateVmResource_aroundBody28(OvsKvmBackend ajc$this, VmInstanceSpec spec, Completion completion, JoinPoint jp) {
        if (spec.getDestHost() == null) {
            completion.success();
            return;
        }
        // Non-sync, so the command lists only the VM's OvnDpdk nics; a VM with no such nics
        // completes without an agent call.
        ajc$this.addOvsPort(spec.getDestHost().getUuid(), OVN_VSWITCH_TYPE, false, false, ajc$this.getOvnNics(spec.getDestNics()), completion);
    }

    @Override
    public void preReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        asyncSafe(ajc$tjp_15, OvsKvmBackend$AjcClosure31::new, spec, completion);
    }

    // the ports are removed in releaseVmResource
    static final void preReleaseVmResource_aroundBody30(OvsKvmBackend ajc$this, VmInstanceSpec spec, Completion completion, JoinPoint jp) {
        completion.success();
    }

    /**
     * Agent call whose failure fails the completion, at bus level or in the agent's own answer.
     */
    static class AgentCallBack extends CloudBusCallBack {
        private final Completion completion;
        private final String hostUuid;
        private final String errorFormat;

        /**
         * errorFormat takes two %s values, filled with the host uuid and then the error, so each
         * caller's message must keep that order.
         */
        AgentCallBack(Completion completion, String hostUuid, String errorFormat) {
            super(completion);
            this.completion = completion;
            this.hostUuid = hostUuid;
            this.errorFormat = errorFormat;
        }

        @Override
        public void run(MessageReply reply) {
            // A failed bus reply is reported with the reply's own error, and the agent response
            // body is not read.
            if (!reply.isSuccess()) {
                completion.fail(Platform.operr(errorFormat, hostUuid, reply.getError()));
                return;
            }

            // On bus success, the reply is cast to the HTTP call reply and its body read as the
            // generic AgentResponse, so only the success flag and error string count.
            KVMHostAsyncHttpCallReply rly = reply.castReply();
            KVMAgentCommands.AgentResponse rsp = rly.toResponse(KVMAgentCommands.AgentResponse.class);
            // Both checks must pass. An agent answering success with error x still fails; for
            // setOvnController on host h1 this gives "failed to connect ovs on host[uuid:h1] to
            // ovn controller, error: x". A null or empty error counts as none.
            if (rsp.isSuccess() && StringUtils.isEmpty(rsp.getError())) {
                completion.success();
            } else {
                completion.fail(Platform.operr(errorFormat, hostUuid, rsp.getError()));
            }
        }
    }
}
