// Stand-in for the host platform: the SDN controller service; each API job runs through the controller object of the vendor's factory.
// As the host's SDN framework, it also hands the VM nics on the L2 networks a controller serves to that controller: added when
// they are instantiated (VM start) or attached to a running VM, removed when released (VM stop, destroy) or detached.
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
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.network.l3.L3NetworkInventory;
import org.fenlario.header.vm.InstantiateResourceOnAttachingNicExtensionPoint;
import org.fenlario.header.vm.PreVmInstantiateResourceExtensionPoint;
import org.fenlario.header.vm.ReleaseNetworkServiceOnDetachingNicExtensionPoint;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.network.l3.L3NetworkHelper;
import org.fenlario.sdnController.header.APIAddSdnControllerEvent;
import org.fenlario.sdnController.header.APIAddSdnControllerMsg;
import org.fenlario.sdnController.header.APIRemoveSdnControllerEvent;
import org.fenlario.sdnController.header.APIRemoveSdnControllerMsg;
import org.fenlario.sdnController.header.APISdnControllerAddHostEvent;
import org.fenlario.sdnController.header.APISdnControllerAddHostMsg;
import org.fenlario.sdnController.header.APISdnControllerChangeHostMsg;
import org.fenlario.sdnController.header.APISdnControllerRemoveHostMsg;
import org.fenlario.sdnController.header.SdnControllerDeletionMsg;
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

    private SdnController getController(SdnControllerVO vo) {
        for (SdnControllerFactory f : pluginRgty.getExtensionList(SdnControllerFactory.class)) {
            if (f.getVendorType().equals(vo.getVendorType())) {
                return f.getSdnController(vo);
            }
        }
        throw new IllegalArgumentException(String.format("no sdn controller factory for vendor[%s]", vo.getVendorType()));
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
}
