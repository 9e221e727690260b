// Stand-in for the host platform: the SDN controller service; each API job runs through the controller object of the vendor's factory.
// As the host's SDN framework, it also hands the VM nics on the L2 networks a controller serves to that controller: added when
// they are instantiated (VM start) or attached to a running VM, removed when released (VM stop, destroy) or detached,
// and all of them again, as a sync, on a reconnect.
package org.fenlario.sdnController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import com.google.gson.Gson;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.VmInstanceBase;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.service.NetworkServiceType;
import org.fenlario.header.network.service.SdnControllerDhcp;
import org.fenlario.header.vm.InstantiateResourceOnAttachingNicExtensionPoint;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.ReleaseNetworkServiceOnDetachingNicExtensionPoint;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.network.l3.L3NetworkHelper;
import org.fenlario.sdnController.header.APIAddSdnControllerEvent;
import org.fenlario.sdnController.header.APIAddSdnControllerMsg;
import org.fenlario.sdnController.header.APIRemoveSdnControllerEvent;
import org.fenlario.sdnController.header.APIReconnectSdnControllerEvent;
import org.fenlario.sdnController.header.APIReconnectSdnControllerMsg;
import org.fenlario.sdnController.header.APIRemoveSdnControllerMsg;
import org.fenlario.sdnController.header.APISdnControllerAddHostEvent;
import org.fenlario.sdnController.header.APISdnControllerAddHostMsg;
import org.fenlario.sdnController.header.APISdnControllerChangeHostMsg;
import org.fenlario.sdnController.header.APISdnControllerRemoveHostMsg;
import org.fenlario.sdnController.header.SdnControllerDeletionMsg;
import org.fenlario.sdnController.header.SdnControllerFlowDataParam;
import org.fenlario.sdnController.header.SdnControllerHostRefVO;
import org.fenlario.sdnController.header.SdnControllerHostRefVO_;
import org.fenlario.sdnController.header.SdnControllerInventory;
import org.fenlario.sdnController.header.SdnControllerRemoveHostMsg;
import org.fenlario.sdnController.header.SdnControllerStatus;
import org.fenlario.sdnController.header.SdnControllerVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class SdnControllerManagerImpl extends AbstractService implements SdnControllerManager, PreVmInstantiateResourceExtensionPoint,
        VmReleaseResourceExtensionPoint, InstantiateResourceOnAttachingNicExtensionPoint, ReleaseNetworkServiceOnDetachingNicExtensionPoint {
    private static final CLogger logger = Utils.getLogger(SdnControllerManagerImpl.class);

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("sdnController");
    }

    private SdnControllerFactory getFactory(SdnControllerVO vo) {
        for (SdnControllerFactory f : pluginRgty.getExtensionList(SdnControllerFactory.class)) {
            if (f.getVendorType().equals(vo.getVendorType())) {
                return f;
            }
        }
        throw new IllegalArgumentException(String.format("no sdn controller factory for vendor[%s]", vo.getVendorType()));
    }

    private SdnController getController(SdnControllerVO vo) {
        return getFactory(vo).getSdnController(vo);
    }

    private SdnControllerVO find(String uuid) {
        return uuid == null ? null : dbf.findByUuid(uuid, SdnControllerVO.class);
    }

    @Override
    public SdnController getSdnController(String sdnControllerUuid) {
        SdnControllerVO vo = find(sdnControllerUuid);
        return vo == null ? null : getController(vo);
    }

    @Override
    public SdnControllerDhcp getSdnControllerDhcp(String sdnControllerUuid) {
        SdnControllerVO vo = find(sdnControllerUuid);
        return vo == null ? null : getFactory(vo).getSdnControllerDhcp(vo);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIAddSdnControllerMsg) {
            handle((APIAddSdnControllerMsg) msg);
        } else if (msg instanceof APIRemoveSdnControllerMsg) {
            handle((APIRemoveSdnControllerMsg) msg);
        } else if (msg instanceof APISdnControllerAddHostMsg) {
            handle((APISdnControllerAddHostMsg) msg);
        } else if (msg instanceof APISdnControllerRemoveHostMsg) {
            handle((APISdnControllerRemoveHostMsg) msg);
        } else if (msg instanceof APISdnControllerChangeHostMsg) {
            handle((APISdnControllerChangeHostMsg) msg);
        } else if (msg instanceof APIReconnectSdnControllerMsg) {
            handle((APIReconnectSdnControllerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void publish(APIEvent evt, ErrorCode err) {
        evt.setError(err);
        bus.publish(evt);
    }

    // pre-init, then the record is saved, then init and post-init; a failure after the save removes it
    private void handle(APIAddSdnControllerMsg msg) {
        APIAddSdnControllerEvent evt = new APIAddSdnControllerEvent(msg.getId());
        SdnControllerVO vo = new SdnControllerVO();
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setVendorType(msg.getVendorType());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setIp(msg.getIp());
        vo.setUsername(msg.getUserName());
        vo.setPassword(msg.getPassword());
        vo.setStatus(SdnControllerStatus.Connecting);
        SdnController controller = getController(vo);

        Completion failed = new Completion() {
            @Override
            public void success() {
            }

            @Override
            public void fail(ErrorCode errorCode) {
                dbf.removeByPrimaryKey(vo.getUuid(), SdnControllerVO.class);
                publish(evt, errorCode);
            }
        };
        controller.preInitSdnController(msg, new Completion() {
            @Override
            public void success() {
                dbf.persist(vo);
                // an exception of a step fails the add, as a failed step of the host's chain does
                try {
                    controller.initSdnController(msg, new Completion() {
                        @Override
                        public void success() {
                            controller.postInitSdnController(vo, new Completion() {
                                @Override
                                public void success() {
                                    evt.setInventory(SdnControllerInventory.valueOf(dbf.findByUuid(vo.getUuid(), SdnControllerVO.class)));
                                    bus.publish(evt);
                                }

                                @Override
                                public void fail(ErrorCode errorCode) {
                                    failed.fail(errorCode);
                                }
                            });
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            failed.fail(errorCode);
                        }
                    });
                } catch (RuntimeException e) {
                    failed.fail(Platform.operr("%s", e.getMessage()));
                }
            }

            @Override
            public void fail(ErrorCode errorCode) {
                publish(evt, errorCode);
            }
        });
    }

    private void handle(APIRemoveSdnControllerMsg msg) {
        APIRemoveSdnControllerEvent evt = new APIRemoveSdnControllerEvent(msg.getId());
        SdnControllerVO vo = dbf.findByUuid(msg.getUuid(), SdnControllerVO.class);
        SdnControllerDeletionMsg dmsg = new SdnControllerDeletionMsg();
        dmsg.setSdnControllerUuid(vo.getUuid());
        getController(vo).deleteSdnController(dmsg, SdnControllerInventory.valueOf(vo), new Completion() {
            @Override
            public void success() {
                SQL.New(SdnControllerHostRefVO.class).eq(SdnControllerHostRefVO_.sdnControllerUuid, vo.getUuid()).delete();
                dbf.removeByPrimaryKey(vo.getUuid(), SdnControllerVO.class);
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                publish(evt, errorCode);
            }
        });
    }

    // the nics' PCI addresses and drivers as the host reported them, as JSON maps by nic name
    private void setNics(SdnControllerHostRefVO ref, List<String> nicNames) {
        Map<String, String> pciAddresses = new HashMap<>();
        Map<String, String> drivers = new HashMap<>();
        if (nicNames != null && !nicNames.isEmpty()) {
            List<Tuple> ts = Q.New(HostNetworkInterfaceVO.class)
                    .eq(HostNetworkInterfaceVO_.hostUuid, ref.getHostUuid())
                    .in(HostNetworkInterfaceVO_.interfaceName, nicNames)
                    .select(HostNetworkInterfaceVO_.interfaceName, HostNetworkInterfaceVO_.pciDeviceAddress, HostNetworkInterfaceVO_.driverType)
                    .listTuple();
            for (Tuple t : ts) {
                pciAddresses.put(t.get(0, String.class), t.get(1, String.class));
                drivers.put(t.get(0, String.class), t.get(2, String.class));
            }
        }
        ref.setNicPciAddresses(new Gson().toJson(pciAddresses));
        ref.setNicDrivers(new Gson().toJson(drivers));
    }

    private SdnControllerHostRefVO findRef(String sdnControllerUuid, String hostUuid) {
        return Q.New(SdnControllerHostRefVO.class)
                .eq(SdnControllerHostRefVO_.sdnControllerUuid, sdnControllerUuid)
                .eq(SdnControllerHostRefVO_.hostUuid, hostUuid)
                .limit(1)
                .find();
    }

    private void handle(APISdnControllerAddHostMsg msg) {
        APISdnControllerAddHostEvent evt = new APISdnControllerAddHostEvent(msg.getId());
        SdnControllerVO vo = dbf.findByUuid(msg.getSdnControllerUuid(), SdnControllerVO.class);
        getController(vo).addHost(msg, new Completion() {
            @Override
            public void success() {
                SdnControllerHostRefVO ref = new SdnControllerHostRefVO();
                ref.setSdnControllerUuid(vo.getUuid());
                ref.setHostUuid(msg.getHostUuid());
                ref.setvSwitchType(msg.getvSwitchType());
                ref.setVtepIp(msg.getVtepIp());
                ref.setNetmask(msg.getNetmask());
                ref.setBondMode(msg.getBondMode());
                ref.setLacpMode(msg.getLacpMode());
                setNics(ref, msg.getNicNames());
                dbf.persist(ref);
                evt.setInventory(SdnControllerInventory.valueOf(vo));
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                publish(evt, errorCode);
            }
        });
    }

    private void handle(APISdnControllerRemoveHostMsg msg) {
        APISdnControllerAddHostEvent evt = new APISdnControllerAddHostEvent(msg.getId());
        SdnControllerVO vo = dbf.findByUuid(msg.getSdnControllerUuid(), SdnControllerVO.class);
        SdnControllerHostRefVO ref = findRef(msg.getSdnControllerUuid(), msg.getHostUuid());
        if (ref == null) {
            publish(evt, Platform.argerr("host[uuid:%s] is not attached to sdn controller[uuid:%s]", msg.getHostUuid(), msg.getSdnControllerUuid()));
            return;
        }

        SdnControllerRemoveHostMsg rmsg = new SdnControllerRemoveHostMsg();
        rmsg.setSdnControllerUuid(vo.getUuid());
        rmsg.setHostUuid(msg.getHostUuid());
        rmsg.setvSwitchType(msg.getvSwitchType() != null ? msg.getvSwitchType() : ref.getvSwitchType());
        getController(vo).removeHost(rmsg, new Completion() {
            @Override
            public void success() {
                SQL.New(SdnControllerHostRefVO.class).eq(SdnControllerHostRefVO_.sdnControllerUuid, vo.getUuid())
                        .eq(SdnControllerHostRefVO_.hostUuid, msg.getHostUuid()).delete();
                evt.setInventory(SdnControllerInventory.valueOf(vo));
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                publish(evt, errorCode);
            }
        });
    }

    // the new ref keeps the old settings except those the message gives
    private void handle(APISdnControllerChangeHostMsg msg) {
        APISdnControllerAddHostEvent evt = new APISdnControllerAddHostEvent(msg.getId());
        SdnControllerVO vo = dbf.findByUuid(msg.getSdnControllerUuid(), SdnControllerVO.class);
        SdnControllerHostRefVO oldRef = findRef(msg.getSdnControllerUuid(), msg.getHostUuid());
        if (oldRef == null) {
            publish(evt, Platform.argerr("host[uuid:%s] is not attached to sdn controller[uuid:%s]", msg.getHostUuid(), msg.getSdnControllerUuid()));
            return;
        }

        SdnControllerHostRefVO newRef = new Gson().fromJson(new Gson().toJson(oldRef), SdnControllerHostRefVO.class);
        if (msg.getNicNames() != null) {
            setNics(newRef, msg.getNicNames());
        }
        if (msg.getBondMode() != null) {
            newRef.setBondMode(msg.getBondMode());
        }
        if (msg.getLacpMode() != null) {
            newRef.setLacpMode(msg.getLacpMode());
        }
        getController(vo).changeHost(oldRef, newRef, new Completion() {
            @Override
            public void success() {
                dbf.update(newRef);
                evt.setInventory(SdnControllerInventory.valueOf(vo));
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                publish(evt, errorCode);
            }
        });
    }

    // the nics of each controller, by the controller tag of their L2 network
    private void toControllers(List<VmNicInventory> nics, boolean add, Completion completion) {
        Map<String, List<VmNicInventory>> byController = new HashMap<>();
        for (VmNicInventory nic : nics) {
            String ctl = L3NetworkHelper.getSdnControllerUuidFromL3Uuid(nic.getL3NetworkUuid());
            if (ctl != null && dbf.isExist(ctl, SdnControllerVO.class)) {
                byController.computeIfAbsent(ctl, k -> new ArrayList<>()).add(nic);
            }
        }
        List<Consumer<Completion>> steps = new ArrayList<>();
        byController.forEach((ctl, ctlNics) -> steps.add(c -> {
            SdnController controller = getController(dbf.findByUuid(ctl, SdnControllerVO.class));
            if (!(controller instanceof SdnControllerL2)) {
                c.success();
            } else if (add) {
                ((SdnControllerL2) controller).addVmNics(ctlNics, c);
            } else {
                ((SdnControllerL2) controller).removeVmNics(ctlNics, c);
            }
        }));
        VmInstanceBase.inOrder(steps, completion);
    }

    private static List<VmNicInventory> onL3(VmInstanceSpec spec, L3NetworkInventory l3) {
        return spec.getDestNics().stream().filter(n -> l3.getUuid().equals(n.getL3NetworkUuid())).collect(Collectors.toList());
    }

    @Override
    public void preBeforeInstantiateVmResource(VmInstanceSpec spec) {
    }

    // a VM without a host yet gets its ports when it starts
    @Override
    public void preInstantiateVmResource(VmInstanceSpec spec, Completion completion) {
        if (spec.getDestHost() == null) {
            completion.success();
            return;
        }
        toControllers(spec.getDestNics(), true, completion);
    }

    @Override
    public void preReleaseVmResource(VmInstanceSpec spec, Completion completion) {
        completion.success();
    }

    @Override
    public void releaseVmResource(VmInstanceSpec spec, Completion completion) {
        toControllers(spec.getDestNics(), false, completion);
    }

    @Override
    public void instantiateResourceOnAttachingNic(VmInstanceSpec spec, L3NetworkInventory l3, Completion completion) {
        if (spec.getDestHost() == null) {
            completion.success();
            return;
        }
        toControllers(onL3(spec, l3), true, completion);
    }

    @Override
    public void releaseResourceOnAttachingNic(VmInstanceSpec spec, L3NetworkInventory l3, NoErrorCompletion completion) {
        if (spec.getDestHost() == null) {
            completion.done();
            return;
        }
        toControllers(onL3(spec, l3), false, doneEither(completion));
    }

    @Override
    public void releaseResourceOnDetachingNic(VmInstanceSpec spec, VmNicInventory nic, NoErrorCompletion completion) {
        if (spec.getDestHost() == null) {
            completion.done();
            return;
        }
        toControllers(List.of(nic), false, doneEither(completion));
    }

    private static Completion doneEither(NoErrorCompletion completion) {
        return new Completion(completion) {
            @Override
            public void success() {
                completion.done();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                logger.warn(String.format("failed to remove vm nics from their sdn controller: %s", errorCode));
                completion.done();
            }
        };
    }

    // a step of the reconnect chain: its completion moves the chain on
    private abstract static class Step extends NoRollbackFlow {
        @Override
        public void run(FlowTrigger trigger, Map data) {
            run(data, new Completion(trigger) {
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

        abstract void run(Map data, Completion completion);
    }

    // connect again, then sync what the controller serves: its L2 networks, the DHCP of their L3 networks with DHCP on,
    // the logical ports of the VM nics there, then the vendor's flows; the chain's data carries the controller uuid
    private void handle(APIReconnectSdnControllerMsg msg) {
        APIReconnectSdnControllerEvent evt = new APIReconnectSdnControllerEvent(msg.getId());
        SdnControllerVO vo = dbf.findByUuid(msg.getUuid(), SdnControllerVO.class);
        SdnControllerFactory factory = getFactory(vo);
        SdnController controller = factory.getSdnController(vo);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("reconnect-sdn-controller-%s", vo.getUuid()));
        chain.then(new Step() {
            String __name__ = "connect-sdn-controller";

            @Override
            void run(Map data, Completion completion) {
                data.put(SdnControllerFlowDataParam.SDN_CONTROLLER_UUID, vo.getUuid());
                controller.postInitSdnController(vo, completion);
            }
        });
        if (controller instanceof SdnControllerL2) {
            List<String> l2Uuids = ((SdnControllerL2) controller).getL2NetworkOfSdnController();
            List<L2NetworkVO> l2s = l2Uuids.isEmpty() ? new ArrayList<>() : Q.New(L2NetworkVO.class).in(ResourceVO_.uuid, l2Uuids).list();
            chain.then(new Step() {
                String __name__ = "sync-l2-networks";

                @Override
                void run(Map data, Completion completion) {
                    ((SdnControllerL2) controller).syncL2Network(l2s.stream().map(L2NetworkInventory::valueOf).collect(Collectors.toList()), completion);
                }
            });
            SdnControllerDhcp dhcp = factory.getSdnControllerDhcp(vo);
            if (dhcp != null && !l2Uuids.isEmpty()) {
                chain.then(new Step() {
                    String __name__ = "sync-dhcp";

                    @Override
                    void run(Map data, Completion completion) {
                        List<L3NetworkVO> l3s = SQL.New("select distinct l3 from L3NetworkVO l3, NetworkServiceL3NetworkRefVO r where"
                                + " r.l3NetworkUuid = l3.uuid and r.networkServiceType = :dhcp and l3.l2NetworkUuid in (:l2s)", L3NetworkVO.class)
                                .param("dhcp", NetworkServiceType.DHCP.toString()).param("l2s", l2Uuids).list();
                        dhcp.enableDhcp(L3NetworkInventory.valueOf(l3s), true, completion);
                    }
                });
            }
            chain.then(new Step() {
                String __name__ = "sync-logical-ports";

                // the nics of the VMs on a host (their ports are added at start, removed at stop and destroy)
                @Override
                void run(Map data, Completion completion) {
                    List<VmNicVO> nics = l2Uuids.isEmpty() ? new ArrayList<>() : SQL.New("select nic from VmNicVO nic, VmInstanceVO vm, L3NetworkVO l3"
                            + " where nic.vmInstanceUuid = vm.uuid and nic.l3NetworkUuid = l3.uuid and l3.l2NetworkUuid in (:l2s)"
                            + " and vm.hostUuid is not null and vm.state not in (:gone)", VmNicVO.class)
                            .param("l2s", l2Uuids).param("gone", List.of(VmInstanceState.Destroyed, VmInstanceState.Destroying)).list();
                    ((SdnControllerL2) controller).addLogicalPorts(VmNicInventory.valueOf(nics), true, completion);
                }
            });
        }
        factory.getReconnectFlows().forEach(chain::then);
        chain.done(new FlowDoneHandler(msg) {
            @Override
            public void handle(Map data) {
                evt.setInventory(SdnControllerInventory.valueOf(dbf.reload(vo)));
                bus.publish(evt);
            }
        }).error(new FlowErrorHandler(msg) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                publish(evt, errCode);
            }
        }).start();
    }
}
