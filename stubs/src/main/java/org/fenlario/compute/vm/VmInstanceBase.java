// Stand-in for the host platform: one VM and its operations (start, stop, reboot, destroy, migrate, attach and detach an
// L3 network). Each operation stores the VM's state and hands its steps to the extension points the plug-ins register;
// the operations of one VM run one after another.
package org.fenlario.compute.vm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.compute.allocator.AttachedL2NetworkAllocatorExtensionPoint;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l3.AllocateIpMsg;
import org.fenlario.header.network.l3.AllocateIpReply;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.network.l3.UsedIpVO;
import org.fenlario.header.network.l3.UsedIpVO_;
import org.fenlario.header.vm.APIAttachL3NetworkToVmEvent;
import org.fenlario.header.vm.APIAttachL3NetworkToVmMsg;
import org.fenlario.header.vm.APIDestroyVmInstanceEvent;
import org.fenlario.header.vm.APIDestroyVmInstanceMsg;
import org.fenlario.header.vm.APIDetachL3NetworkFromVmEvent;
import org.fenlario.header.vm.APIDetachL3NetworkFromVmMsg;
import org.fenlario.header.vm.APIMigrateVmEvent;
import org.fenlario.header.vm.APIMigrateVmMsg;
import org.fenlario.header.vm.APIRebootVmInstanceEvent;
import org.fenlario.header.vm.APIRebootVmInstanceMsg;
import org.fenlario.header.vm.APIReconnectApplianceVmEvent;
import org.fenlario.header.vm.APIReconnectApplianceVmMsg;
import org.fenlario.header.vm.APIStartVmInstanceEvent;
import org.fenlario.header.vm.APIStartVmInstanceMsg;
import org.fenlario.header.vm.APIStopVmInstanceEvent;
import org.fenlario.header.vm.APIStopVmInstanceMsg;
import org.fenlario.header.vm.DestroyVmInstanceMsg;
import org.fenlario.header.vm.DestroyVmInstanceReply;
import org.fenlario.header.vm.FilterAttachableL3NetworkExtensionPoint;
import org.fenlario.header.vm.InstantiateResourceOnAttachingNicExtensionPoint;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.ReleaseNetworkServiceOnDetachingNicExtensionPoint;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceMigrateExtensionPoint;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmInstantiateResourceException;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VmInstanceBase {
    private static final CLogger logger = Utils.getLogger(VmInstanceBase.class);
    private static final Random random = new Random();

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected ThreadFacade thdf;

    protected final String vmUuid;

    public VmInstanceBase(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    /** Runs the steps one after another; the first failure ends the run. */
    public static void inOrder(List<Consumer<Completion>> steps, Completion completion) {
        runFrom(steps.iterator(), completion);
    }

    private static void runFrom(Iterator<Consumer<Completion>> it, Completion completion) {
        if (!it.hasNext()) {
            completion.success();
            return;
        }
        it.next().accept(new Completion(completion) {
            @Override
            public void success() {
                runFrom(it, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    // a step whose extension cannot fail
    private static Consumer<Completion> noError(Consumer<NoErrorCompletion> step) {
        return c -> step.accept(new NoErrorCompletion(c) {
            @Override
            public void done() {
                c.success();
            }
        });
    }

    /** The pre-instantiate extensions, as a VM start (or an appliance VM creation) runs them before the VM runs. */
    public static List<Consumer<Completion>> preInstantiateSteps(PluginRegistry pluginRgty, VmInstanceSpec spec) {
        List<Consumer<Completion>> steps = new ArrayList<>();
        for (PreVmInstantiateResourceExtensionPoint ext : pluginRgty.getExtensionList(PreVmInstantiateResourceExtensionPoint.class)) {
            steps.add(c -> {
                try {
                    ext.preBeforeInstantiateVmResource(spec);
                } catch (VmInstantiateResourceException e) {
                    c.fail(Platform.operr("%s", e.getMessage()));
                    return;
                }
                ext.preInstantiateVmResource(spec, c);
            });
        }
        return steps;
    }

    protected VmInstanceVO reload() {
        return dbf.findByUuid(vmUuid, VmInstanceVO.class);
    }

    protected VmInstanceSpec spec(VmInstanceConstant.VmOperation op, String hostUuid) {
        VmInstanceVO vo = reload();
        VmInstanceSpec spec = new VmInstanceSpec();
        spec.setVmInventory(VmInstanceInventory.valueOf(vo));
        spec.setCurrentVmOperation(op);
        if (hostUuid != null) {
            spec.setDestHost(HostInventory.valueOf(dbf.findByUuid(hostUuid, HostVO.class)));
        }
        spec.getDestNics().addAll(VmNicInventory.valueOf(vo.getVmNics()));
        return spec;
    }

    private void setState(VmInstanceState state, String hostUuid) {
        SQL.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vmUuid).set(VmInstanceAO_.state, state)
                .set(VmInstanceAO_.hostUuid, hostUuid).update();
    }

    // what a kind of VM runs after an operation; an ordinary VM has none
    protected List<Flow> postFlows(VmInstanceConstant.VmOperation op) {
        return new ArrayList<>();
    }

    // what the hypervisor side of a kind of VM prepares before it starts; nothing for an ordinary VM
    protected void beforeStart(VmInstanceSpec spec) {
    }

    // what a kind of VM does itself when a nic comes or goes; nothing for an ordinary VM
    protected void afterAttachNic(VmNicInventory nic, Completion completion) {
        completion.success();
    }

    protected void beforeDetachNic(VmNicInventory nic, Completion completion) {
        completion.success();
    }

    protected void afterDetachNic(VmNicInventory nic, Completion completion) {
        completion.success();
    }

    // only an appliance VM has an agent to reconnect to
    protected void reconnect(Completion completion) {
        completion.fail(Platform.operr("vm[uuid:%s] is not an appliance vm", vmUuid));
    }

    // a destroyed VM is kept as Destroyed, its addresses given back
    protected void removeDestroyed() {
        for (VmNicVO nic : reload().getVmNics()) {
            SQL.New(UsedIpVO.class).eq(UsedIpVO_.vmNicUuid, nic.getUuid()).delete();
        }
        setState(VmInstanceState.Destroyed, null);
    }

    protected void runPostFlows(VmInstanceSpec spec, Completion completion) {
        SimpleFlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("post-%s-vm-%s", spec.getCurrentVmOperation(), vmUuid));
        chain.getData().put(VmInstanceConstant.Params.VmInstanceSpec.toString(), spec);
        postFlows(spec.getCurrentVmOperation()).forEach(chain::then);
        chain.done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }

    public void handleMessage(Message msg) {
        if (msg instanceof APIStartVmInstanceMsg || msg instanceof APIStopVmInstanceMsg || msg instanceof APIRebootVmInstanceMsg
                || msg instanceof APIDestroyVmInstanceMsg || msg instanceof DestroyVmInstanceMsg || msg instanceof APIMigrateVmMsg
                || msg instanceof APIAttachL3NetworkToVmMsg || msg instanceof APIDetachL3NetworkFromVmMsg
                || msg instanceof APIReconnectApplianceVmMsg) {
            queue(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void queue(Message msg) {
        thdf.chainSubmit(new ChainTask(msg) {
            @Override
            public String getSyncSignature() {
                return String.format("vm-%s", vmUuid);
            }

            @Override
            public void run(SyncTaskChain chain) {
                Completion done = new Completion(msg) {
                    @Override
                    public void success() {
                        answer(msg, null);
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        answer(msg, errorCode);
                        chain.next();
                    }
                };
                try {
                    operate(msg, done);
                } catch (OperationFailureException e) {
                    done.fail(e.getErrorCode());
                }
            }

            @Override
            public String getName() {
                return String.format("%s-vm-%s", msg.getClass().getSimpleName(), vmUuid);
            }
        });
    }

    private void operate(Message msg, Completion done) {
        if (msg instanceof APIStartVmInstanceMsg) {
            start(((APIStartVmInstanceMsg) msg).getHostUuid(), done);
        } else if (msg instanceof APIStopVmInstanceMsg) {
            stop(done);
        } else if (msg instanceof APIRebootVmInstanceMsg) {
            reboot(done);
        } else if (msg instanceof APIMigrateVmMsg) {
            migrate(((APIMigrateVmMsg) msg).getHostUuid(), done);
        } else if (msg instanceof APIAttachL3NetworkToVmMsg) {
            attachL3((APIAttachL3NetworkToVmMsg) msg, done);
        } else if (msg instanceof APIDetachL3NetworkFromVmMsg) {
            detachL3(((APIDetachL3NetworkFromVmMsg) msg).getVmNicUuid(), done);
        } else if (msg instanceof APIReconnectApplianceVmMsg) {
            reconnect(done);
        } else {
            destroy(done);
        }
    }

    // the API event (with the VM as it is now) or the reply
    private void answer(Message msg, ErrorCode err) {
        if (!(msg instanceof APIMessage)) {
            MessageReply reply = new DestroyVmInstanceReply();
            reply.setError(err);
            bus.reply(msg, reply);
            return;
        }

        APIEvent evt;
        VmInstanceVO vo = reload();
        VmInstanceInventory inv = vo == null ? null : VmInstanceInventory.valueOf(vo);
        String id = msg.getId();
        if (msg instanceof APIStartVmInstanceMsg) {
            evt = new APIStartVmInstanceEvent(id, inv);
        } else if (msg instanceof APIStopVmInstanceMsg) {
            evt = new APIStopVmInstanceEvent(id, inv);
        } else if (msg instanceof APIRebootVmInstanceMsg) {
            evt = new APIRebootVmInstanceEvent(id, inv);
        } else if (msg instanceof APIMigrateVmMsg) {
            evt = new APIMigrateVmEvent(id, inv);
        } else if (msg instanceof APIAttachL3NetworkToVmMsg) {
            evt = new APIAttachL3NetworkToVmEvent(id, inv);
        } else if (msg instanceof APIDetachL3NetworkFromVmMsg) {
            evt = new APIDetachL3NetworkFromVmEvent(id, inv);
        } else if (msg instanceof APIReconnectApplianceVmMsg) {
            evt = new APIReconnectApplianceVmEvent(id, inv);
        } else {
            evt = new APIDestroyVmInstanceEvent(id);
        }
        evt.setError(err);
        bus.publish(evt);
    }

    private void checkState(String op, VmInstanceState... states) {
        VmInstanceState state = reload().getState();
        for (VmInstanceState s : states) {
            if (s == state) {
                return;
            }
        }
        throw new OperationFailureException(Platform.operr("unable to %s vm[uuid:%s], it is %s", op, vmUuid, state));
    }

    /**
     * The host the VM goes to: the one asked for, else a Connected host of its cluster; then the host allocation
     * extensions narrow the candidates by the L2 networks of the VM's nics.
     */
    private String pickHost(String wanted, String exclude) {
        VmInstanceVO vo = reload();
        List<String> hosts = wanted != null ? new ArrayList<>(List.of(wanted)) : Q.New(HostVO.class)
                .eq(HostAO_.clusterUuid, vo.getClusterUuid()).eq(HostAO_.status, HostStatus.Connected)
                .select(ResourceVO_.uuid).listValues();
        hosts.remove(exclude);
        List<String> l3Uuids = vo.getVmNics().stream().map(VmNicVO::getL3NetworkUuid).distinct().collect(Collectors.toList());
        List<String> l2Uuids = l3Uuids.isEmpty() ? new ArrayList<>() : Q.New(L3NetworkVO.class).in(ResourceVO_.uuid, l3Uuids)
                .select(L3NetworkAO_.l2NetworkUuid).listValues();
        for (AttachedL2NetworkAllocatorExtensionPoint ext : pluginRgty.getExtensionList(AttachedL2NetworkAllocatorExtensionPoint.class)) {
            hosts = ext.filter(hosts, l2Uuids);
        }
        if (hosts.isEmpty()) {
            throw new OperationFailureException(Platform.operr("no host is available for vm[uuid:%s]", vmUuid));
        }
        return hosts.get(0);
    }

    private void start(String wantedHost, Completion completion) {
        checkState("start", VmInstanceState.Stopped, VmInstanceState.Created);
        String hostUuid = pickHost(wantedHost, null);
        setState(VmInstanceState.Starting, hostUuid);
        VmInstanceSpec spec = spec(VmInstanceConstant.VmOperation.Start, hostUuid);
        List<Consumer<Completion>> steps = preInstantiateSteps(pluginRgty, spec);
        steps.add(c -> {
            beforeStart(spec);
            setState(VmInstanceState.Running, hostUuid);
            spec.setVmInventory(VmInstanceInventory.valueOf(reload()));
            c.success();
        });
        steps.add(c -> runPostFlows(spec, c));
        inOrder(steps, new Completion(completion) {
            @Override
            public void success() {
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                if (reload().getState() == VmInstanceState.Starting) {
                    setState(VmInstanceState.Stopped, null);
                }
                completion.fail(errorCode);
            }
        });
    }

    // the pre-release and release extensions, as a stop or a destroy of a running VM runs them
    private List<Consumer<Completion>> releaseSteps(VmInstanceSpec spec) {
        List<Consumer<Completion>> steps = new ArrayList<>();
        for (PreVmInstantiateResourceExtensionPoint ext : pluginRgty.getExtensionList(PreVmInstantiateResourceExtensionPoint.class)) {
            steps.add(c -> ext.preReleaseVmResource(spec, c));
        }
        for (VmReleaseResourceExtensionPoint ext : pluginRgty.getExtensionList(VmReleaseResourceExtensionPoint.class)) {
            steps.add(c -> ext.releaseVmResource(spec, c));
        }
        return steps;
    }

    private void stop(Completion completion) {
        checkState("stop", VmInstanceState.Running);
        VmInstanceSpec spec = spec(VmInstanceConstant.VmOperation.Stop, reload().getHostUuid());
        setState(VmInstanceState.Stopping, spec.getVmInventory().getHostUuid());
        List<Consumer<Completion>> steps = releaseSteps(spec);
        steps.add(c -> {
            setState(VmInstanceState.Stopped, null);
            c.success();
        });
        steps.add(c -> runPostFlows(spec, c));
        inOrder(steps, completion);
    }

    private void reboot(Completion completion) {
        checkState("reboot", VmInstanceState.Running);
        VmInstanceSpec spec = spec(VmInstanceConstant.VmOperation.Reboot, reload().getHostUuid());
        runPostFlows(spec, completion);
    }

    // a running VM frees what it held first; its kind's post-destroy flows run while its rows still exist
    private void destroy(Completion completion) {
        VmInstanceVO vo = reload();
        if (vo.getState() == VmInstanceState.Destroyed) {
            completion.success();
            return;
        }
        VmInstanceSpec spec = spec(VmInstanceConstant.VmOperation.Destroy, vo.getHostUuid());
        List<Consumer<Completion>> steps = vo.getHostUuid() == null ? new ArrayList<>() : releaseSteps(spec);
        steps.add(c -> runPostFlows(spec, c));
        steps.add(c -> {
            removeDestroyed();
            c.success();
        });
        inOrder(steps, completion);
    }

    private void migrate(String wantedHost, Completion completion) {
        checkState("migrate", VmInstanceState.Running);
        String srcHostUuid = reload().getHostUuid();
        String destHostUuid = pickHost(wantedHost, srcHostUuid);
        VmInstanceInventory inv = VmInstanceInventory.valueOf(reload());
        List<VmInstanceMigrateExtensionPoint> exts = pluginRgty.getExtensionList(VmInstanceMigrateExtensionPoint.class);
        setState(VmInstanceState.Migrating, srcHostUuid);

        List<Consumer<Completion>> steps = new ArrayList<>();
        exts.forEach(ext -> steps.add(c -> ext.preMigrateVm(inv, destHostUuid, c)));
        steps.add(c -> {
            setState(VmInstanceState.Migrating, destHostUuid);
            c.success();
        });
        exts.forEach(ext -> steps.add(c -> ext.postMigrateVm(inv, destHostUuid, c)));
        inOrder(steps, new Completion(completion) {
            @Override
            public void success() {
                setState(VmInstanceState.Running, destHostUuid);
                VmInstanceInventory moved = VmInstanceInventory.valueOf(reload());
                List<Consumer<Completion>> after = new ArrayList<>();
                exts.forEach(ext -> after.add(noError(c -> ext.afterMigrateVm(moved, srcHostUuid, c))));
                after.add(c -> runPostFlows(spec(VmInstanceConstant.VmOperation.Migrate, destHostUuid), c));
                inOrder(after, completion);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                List<Consumer<Completion>> undo = new ArrayList<>();
                exts.forEach(ext -> undo.add(noError(c -> ext.failedToMigrateVm(inv, destHostUuid, errorCode, c))));
                inOrder(undo, new Completion(completion) {
                    @Override
                    public void success() {
                        setState(VmInstanceState.Running, srcHostUuid);
                        completion.fail(errorCode);
                    }

                    @Override
                    public void fail(ErrorCode err) {
                        completion.fail(errorCode);
                    }
                });
            }
        });
    }

    /**
     * The L3 network must be among those the attachable-L3 extensions offer the VM; the nic gets an address of it
     * (a static one of the message's system tags if given), then the attach extensions run.
     */
    private void attachL3(APIAttachL3NetworkToVmMsg msg, Completion completion) {
        VmInstanceVO vo = reload();
        List<L3NetworkInventory> l3s = new ArrayList<>(List.of(L3NetworkInventory.valueOf(dbf.findByUuid(msg.getL3NetworkUuid(), L3NetworkVO.class))));
        for (FilterAttachableL3NetworkExtensionPoint ext : pluginRgty.getExtensionList(FilterAttachableL3NetworkExtensionPoint.class)) {
            l3s = ext.filterAttachableL3Network(VmInstanceInventory.valueOf(vo), l3s);
        }
        if (l3s.isEmpty()) {
            completion.fail(Platform.operr("l3 network[uuid:%s] is not attachable to vm[uuid:%s]", msg.getL3NetworkUuid(), vmUuid));
            return;
        }
        L3NetworkInventory l3 = l3s.get(0);

        AllocateIpMsg amsg = new AllocateIpMsg();
        amsg.setL3NetworkUuid(l3.getUuid());
        for (String tag : msg.getSystemTags() == null ? new ArrayList<String>() : msg.getSystemTags()) {
            if (VmSystemTags.STATIC_IP.isMatch(tag) && l3.getUuid().equals(VmSystemTags.STATIC_IP.getTokenByTag(tag, VmSystemTags.STATIC_IP_L3_UUID_TOKEN))) {
                amsg.setRequiredIp(VmSystemTags.STATIC_IP.getTokenByTag(tag, VmSystemTags.STATIC_IP_TOKEN));
            } else if (VmSystemTags.IPV4_NETMASK.isMatch(tag) && l3.getUuid().equals(VmSystemTags.IPV4_NETMASK.getTokenByTag(tag, VmSystemTags.STATIC_IP_L3_UUID_TOKEN))) {
                amsg.setNetmask(VmSystemTags.IPV4_NETMASK.getTokenByTag(tag, VmSystemTags.IPV4_NETMASK_TOKEN));
            }
        }
        bus.makeTargetServiceIdByResourceUuid(amsg, "network.l3", l3.getUuid());
        bus.send(amsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                VmNicVO nic = createNic(vo, l3.getUuid(), ((AllocateIpReply) reply).getIpInventory());
                // the nic attached is the one the operation works on
                VmInstanceSpec spec = spec(VmInstanceConstant.VmOperation.AttachNic, vo.getHostUuid());
                spec.getDestNics().removeIf(n -> !n.getUuid().equals(nic.getUuid()));
                List<Consumer<Completion>> steps = new ArrayList<>();
                for (InstantiateResourceOnAttachingNicExtensionPoint ext : pluginRgty.getExtensionList(InstantiateResourceOnAttachingNicExtensionPoint.class)) {
                    steps.add(c -> ext.instantiateResourceOnAttachingNic(spec, l3, c));
                }
                steps.add(c -> afterAttachNic(spec.getDestNics().get(0), c));
                inOrder(steps, new Completion(completion) {
                    @Override
                    public void success() {
                        completion.success();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        List<Consumer<Completion>> undo = new ArrayList<>();
                        for (InstantiateResourceOnAttachingNicExtensionPoint ext : pluginRgty.getExtensionList(InstantiateResourceOnAttachingNicExtensionPoint.class)) {
                            undo.add(noError(c -> ext.releaseResourceOnAttachingNic(spec, l3, c)));
                        }
                        inOrder(undo, new Completion(completion) {
                            @Override
                            public void success() {
                                removeNic(nic.getUuid());
                                completion.fail(errorCode);
                            }

                            @Override
                            public void fail(ErrorCode err) {
                                completion.fail(errorCode);
                            }
                        });
                    }
                });
            }
        });
    }

    private VmNicVO createNic(VmInstanceVO vo, String l3Uuid, UsedIpInventory ip) {
        int deviceId = vo.getVmNics().stream().mapToInt(VmNicVO::getDeviceId).max().orElse(-1) + 1;
        VmNicVO nic = new VmNicVO();
        nic.setUuid(Platform.getUuid());
        nic.setVmInstanceUuid(vmUuid);
        nic.setL3NetworkUuid(l3Uuid);
        nic.setDeviceId(deviceId);
        nic.setInternalName(String.format("vnic%s.%d", vmUuid.substring(0, Math.min(8, vmUuid.length())), deviceId));
        nic.setMac(String.format("fa:%02x:%02x:%02x:%02x:%02x", random.nextInt(256), random.nextInt(256),
                random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        nic.setIp(ip.getIp());
        nic.setIpVersion(ip.getIpVersion());
        nic.setNetmask(ip.getNetmask());
        nic.setGateway(ip.getGateway());
        nic = dbf.persist(nic);
        SQL.New(UsedIpVO.class).eq(ResourceVO_.uuid, ip.getUuid()).set(UsedIpVO_.vmNicUuid, nic.getUuid()).update();
        if (vo.getDefaultL3NetworkUuid() == null) {
            SQL.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vmUuid).set(VmInstanceAO_.defaultL3NetworkUuid, l3Uuid).update();
        }
        return nic;
    }

    // the nic goes with its addresses; the default L3 network moves to another nic's
    private void removeNic(String nicUuid) {
        VmNicVO nic = dbf.findByUuid(nicUuid, VmNicVO.class);
        SQL.New(UsedIpVO.class).eq(UsedIpVO_.vmNicUuid, nicUuid).delete();
        dbf.removeByPrimaryKey(nicUuid, VmNicVO.class);
        VmInstanceVO vo = reload();
        if (nic.getL3NetworkUuid().equals(vo.getDefaultL3NetworkUuid())) {
            String other = vo.getVmNics().stream().map(VmNicVO::getL3NetworkUuid).findFirst().orElse(null);
            SQL.New(VmInstanceVO.class).eq(ResourceVO_.uuid, vmUuid).set(VmInstanceAO_.defaultL3NetworkUuid, other).update();
        }
    }

    private void detachL3(String nicUuid, Completion completion) {
        VmNicInventory nic = VmNicInventory.valueOf(dbf.findByUuid(nicUuid, VmNicVO.class));
        VmInstanceSpec spec = spec(VmInstanceConstant.VmOperation.DetachNic, reload().getHostUuid());
        List<Consumer<Completion>> steps = new ArrayList<>();
        steps.add(c -> beforeDetachNic(nic, c));
        for (ReleaseNetworkServiceOnDetachingNicExtensionPoint ext : pluginRgty.getExtensionList(ReleaseNetworkServiceOnDetachingNicExtensionPoint.class)) {
            steps.add(noError(c -> ext.releaseResourceOnDetachingNic(spec, nic, c)));
        }
        steps.add(c -> {
            removeNic(nicUuid);
            c.success();
        });
        steps.add(c -> afterDetachNic(nic, c));
        inOrder(steps, completion);
    }
}
