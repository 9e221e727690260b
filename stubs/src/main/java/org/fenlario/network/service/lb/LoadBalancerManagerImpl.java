// Stand-in for the host platform: service "loadBalancer"; stores the load balancer rows and hands each change to the
// backend of the load balancer's provider; builds load balancer structs from the stored rows.
package org.fenlario.network.service.lb;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.tag.SystemTagVO;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.vip.VipFactory;
import org.fenlario.network.service.vip.VipInventory;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO_;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;
import org.fenlario.network.service.virtualrouter.vip.VipConfigProxy;

public class LoadBalancerManagerImpl extends AbstractService implements LoadBalancerManager {
    // the system tag that puts a load balancer of type SLB on its SLB group
    private static final String SLB_GROUP_TAG = "SlbGroupUuid::";

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;
    @Autowired
    private PluginRegistry pluginRgty;
    @Autowired
    private VipConfigProxy vipProxy;

    @Override
    public LoadBalancerStruct makeStruct(LoadBalancerVO vo) {
        LoadBalancerStruct struct = new LoadBalancerStruct();
        struct.setLb(LoadBalancerInventory.valueOf(vo));
        if (vo.getVipUuid() != null) {
            struct.setVip(VipInventory.valueOf(dbf.findByUuid(vo.getVipUuid(), VipVO.class)));
        }
        struct.setListeners(LoadBalancerListenerInventory.valueOf(vo.getListeners()));
        for (LoadBalancerListenerVO l : vo.getListeners()) {
            List<String> nicUuids = Q.New(LoadBalancerListenerVmNicRefVO.class)
                    .eq(LoadBalancerListenerVmNicRefVO_.listenerUuid, l.getUuid())
                    .select(LoadBalancerListenerVmNicRefVO_.vmNicUuid).listValues();
            List<VmNicInventory> nics = new ArrayList<>();
            if (!nicUuids.isEmpty()) {
                nics = VmNicInventory.valueOf(Q.New(VmNicVO.class).in(ResourceVO_.uuid, nicUuids).list());
            }
            struct.getListenerNics().put(l.getUuid(), nics);
        }
        return struct;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APICreateLoadBalancerMsg) {
            handle((APICreateLoadBalancerMsg) msg);
        } else if (msg instanceof APICreateLoadBalancerListenerMsg) {
            handle((APICreateLoadBalancerListenerMsg) msg);
        } else if (msg instanceof APIDeleteLoadBalancerListenerMsg) {
            handle((APIDeleteLoadBalancerListenerMsg) msg);
        } else if (msg instanceof APIAddBackendServerToServerGroupMsg) {
            handle((APIAddBackendServerToServerGroupMsg) msg);
        } else if (msg instanceof APIRemoveBackendServerFromServerGroupMsg) {
            handle((APIRemoveBackendServerFromServerGroupMsg) msg);
        } else if (msg instanceof APIDeleteLoadBalancerMsg) {
            handle((APIDeleteLoadBalancerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private static String provider(LoadBalancerVO lb) {
        return lb.getType() == LoadBalancerType.SLB ? "SLB" : "vrouter";
    }

    private LoadBalancerBackend backend(LoadBalancerVO lb) {
        return pluginRgty.getExtensionList(LoadBalancerBackend.class).stream()
                .filter(b -> b.getNetworkServiceProviderType().equals(provider(lb))).findFirst().orElse(null);
    }

    // runs one backend operation (none when the provider has no backend), then publishes the event or the error
    private void toBackend(LoadBalancerVO lb, APIEvent evt, Consumer<Completion> op, Runnable onSuccess, Runnable onFailure) {
        Completion done = new Completion(evt) {
            @Override
            public void success() {
                onSuccess.run();
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                onFailure.run();
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };
        if (backend(lb) == null) {
            done.success();
        } else {
            op.accept(done);
        }
    }

    // the VIP backend of the provider takes the VIP; the routers serving the load balancer carry it
    private void acquireVip(LoadBalancerVO lb, VipVO vip, Completion completion) {
        VipFactory f = pluginRgty.getExtensionList(VipFactory.class).stream()
                .filter(v -> v.getNetworkServiceProviderType().equals(provider(lb))).findFirst().orElse(null);
        if (f == null) {
            completion.success();
            return;
        }
        f.getVip(vip).acquire(new Completion(completion) {
            @Override
            public void success() {
                VipNetworkServicesRefVO ref = new VipNetworkServicesRefVO();
                ref.setUuid(lb.getUuid());
                ref.setServiceType(lb.getType() == LoadBalancerType.SLB ? "SLB" : "LoadBalancer");
                ref.setVipUuid(vip.getUuid());
                dbf.persist(ref);
                routerUuids(lb).forEach(vr -> vipProxy.attachNetworkService(vr, "LoadBalancer", List.of(vip.getUuid())));
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                completion.fail(errorCode);
            }
        });
    }

    private List<String> routerUuids(LoadBalancerVO lb) {
        return pluginRgty.getExtensionList(VirtualRouterLoadBalancerBackend.class).stream()
                .filter(b -> b.getNetworkServiceProviderType().equals(provider(lb))).findFirst()
                .map(b -> b.getVirtualRouterUuids(lb.getUuid())).orElse(List.of());
    }

    private void releaseVip(LoadBalancerVO lb) {
        VipVO vip = lb.getVipUuid() == null ? null : dbf.findByUuid(lb.getVipUuid(), VipVO.class);
        if (vip == null) {
            return;
        }
        routerUuids(lb).forEach(vr -> vipProxy.detachNetworkService(vr, "LoadBalancer", List.of(vip.getUuid())));
        pluginRgty.getExtensionList(VipFactory.class).stream()
                .filter(v -> v.getNetworkServiceProviderType().equals(provider(lb))).findFirst()
                .ifPresent(f -> f.getVip(vip).release(new Completion() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                    }
                }));
        SQL.New(VipNetworkServicesRefVO.class).eq(VipNetworkServicesRefVO_.uuid, lb.getUuid()).delete();
    }

    private void handle(APICreateLoadBalancerMsg msg) {
        APICreateLoadBalancerEvent evt = new APICreateLoadBalancerEvent(msg.getId());
        LoadBalancerVO lb = new LoadBalancerVO();
        lb.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        lb.setName(msg.getName());
        lb.setDescription(msg.getDescription());
        lb.setState("Enabled");
        lb.setVipUuid(msg.getVipUuid());
        lb.setType(msg.getType() == null ? LoadBalancerType.Shared : LoadBalancerType.valueOf(msg.getType()));
        LoadBalancerServerGroupVO sg = new LoadBalancerServerGroupVO();
        sg.setUuid(Platform.getUuid());
        sg.setName(String.format("default-server-group-%s", msg.getName()));
        sg.setLoadBalancerUuid(lb.getUuid());
        lb.setServerGroupUuid(sg.getUuid());
        dbf.persist(lb);
        dbf.persist(sg);
        String group = null;
        for (String tag : msg.getSystemTags() == null ? List.<String>of() : msg.getSystemTags()) {
            SystemTagVO t = new SystemTagVO();
            t.setUuid(Platform.getUuid());
            t.setResourceUuid(lb.getUuid());
            t.setResourceType(LoadBalancerVO.class.getSimpleName());
            t.setTag(tag);
            dbf.persist(t);
            group = tag.startsWith(SLB_GROUP_TAG) ? tag.substring(SLB_GROUP_TAG.length()) : group;
        }
        if (lb.getType() == LoadBalancerType.SLB) {
            String groupUuid = group;
            new SQLBatch() {
                @Override
                protected void scripts() {
                    databaseFacade.getEntityManager().createNativeQuery("insert into SlbLoadBalancerVO (uuid, slbGroupUuid) values (?1, ?2)")
                            .setParameter(1, lb.getUuid()).setParameter(2, groupUuid).executeUpdate();
                }
            }.execute();
        }
        LoadBalancerVO created = dbf.findByUuid(lb.getUuid(), LoadBalancerVO.class);
        acquireVip(created, dbf.findByUuid(msg.getVipUuid(), VipVO.class), new Completion(msg) {
            @Override
            public void success() {
                evt.setInventory(LoadBalancerInventory.valueOf(dbf.findByUuid(lb.getUuid(), LoadBalancerVO.class)));
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                removeLoadBalancer(created);
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    private void handle(APICreateLoadBalancerListenerMsg msg) {
        APICreateLoadBalancerListenerEvent evt = new APICreateLoadBalancerListenerEvent(msg.getId());
        LoadBalancerListenerVO l = new LoadBalancerListenerVO();
        l.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        l.setName(msg.getName());
        l.setLoadBalancerUuid(msg.getLoadBalancerUuid());
        l.setProtocol(msg.getProtocol());
        l.setLoadBalancerPort(msg.getLoadBalancerPort());
        l.setInstancePort(msg.getInstancePort());
        dbf.persist(l);
        // the new listener serves the nics of the load balancer's server group
        LoadBalancerVO lb = dbf.findByUuid(msg.getLoadBalancerUuid(), LoadBalancerVO.class);
        for (String nic : serverGroupNics(lb.getServerGroupUuid())) {
            LoadBalancerListenerVmNicRefVO ref = new LoadBalancerListenerVmNicRefVO();
            ref.setListenerUuid(l.getUuid());
            ref.setVmNicUuid(nic);
            dbf.persist(ref);
        }
        LoadBalancerListenerInventory inv = LoadBalancerListenerInventory.valueOf(l);
        evt.setInventory(inv);
        toBackend(lb, evt, c -> backend(lb).addListener(makeStruct(lb), inv, c), () -> { }, () -> removeListener(inv.getUuid()));
    }

    private List<String> serverGroupNics(String serverGroupUuid) {
        LoadBalancerServerGroupVO sg = serverGroupUuid == null ? null : dbf.findByUuid(serverGroupUuid, LoadBalancerServerGroupVO.class);
        return sg == null ? List.of() : LoadBalancerServerGroupInventory.valueOf(sg).getVmNicUuids();
    }

    private void removeListener(String uuid) {
        SQL.New(LoadBalancerListenerVmNicRefVO.class).eq(LoadBalancerListenerVmNicRefVO_.listenerUuid, uuid).delete();
        dbf.removeByPrimaryKey(uuid, LoadBalancerListenerVO.class);
    }

    // the backend gets the load balancer as it is without the listener
    private void handle(APIDeleteLoadBalancerListenerMsg msg) {
        APIDeleteLoadBalancerListenerEvent evt = new APIDeleteLoadBalancerListenerEvent(msg.getId());
        LoadBalancerListenerVO l = dbf.findByUuid(msg.getUuid(), LoadBalancerListenerVO.class);
        LoadBalancerListenerInventory inv = LoadBalancerListenerInventory.valueOf(l);
        removeListener(l.getUuid());
        LoadBalancerVO lb = dbf.findByUuid(l.getLoadBalancerUuid(), LoadBalancerVO.class);
        toBackend(lb, evt, c -> backend(lb).removeListener(makeStruct(lb), inv, c), () -> { }, () -> { });
    }

    // every listener of the load balancer serves the nics of its server groups
    private void handle(APIAddBackendServerToServerGroupMsg msg) {
        APIAddBackendServerToServerGroupEvent evt = new APIAddBackendServerToServerGroupEvent(msg.getId());
        LoadBalancerServerGroupVO sg = dbf.findByUuid(msg.getServerGroupUuid(), LoadBalancerServerGroupVO.class);
        LoadBalancerVO lb = dbf.findByUuid(sg.getLoadBalancerUuid(), LoadBalancerVO.class);
        List<String> nicUuids = msg.getVmNics() == null ? List.of() : msg.getVmNics().stream().map(m -> m.get("uuid"))
                .filter(u -> !LoadBalancerServerGroupInventory.valueOf(sg).getVmNicUuids().contains(u)).distinct().collect(Collectors.toList());
        List<VmNicInventory> nics = nicUuids.isEmpty() ? List.of() : VmNicInventory.valueOf(Q.New(VmNicVO.class).in(ResourceVO_.uuid, nicUuids).list());
        APIGetCandidateVmNicsForLoadBalancerMsg cmsg = new APIGetCandidateVmNicsForLoadBalancerMsg();
        cmsg.setLoadBalancerUuid(lb.getUuid());
        List<VmNicInventory> candidates = nics;
        for (GetCandidateVmNicsForLoadBalancerExtensionPoint ext : pluginRgty.getExtensionList(GetCandidateVmNicsForLoadBalancerExtensionPoint.class)) {
            candidates = ext.getCandidateVmNicsForLoadBalancerInVirtualRouter(cmsg, candidates);
        }
        List<String> candidateUuids = candidates.stream().map(VmNicInventory::getUuid).collect(Collectors.toList());
        List<String> refused = nicUuids.stream().filter(u -> !candidateUuids.contains(u)).collect(Collectors.toList());
        if (!refused.isEmpty()) {
            evt.setError(Platform.argerr("vm nics%s are not candidates of load balancer[uuid:%s]", refused, lb.getUuid()));
            bus.publish(evt);
            return;
        }

        List<Object> added = new ArrayList<>();
        for (String nic : nicUuids) {
            LoadBalancerServerGroupVmNicRefVO ref = new LoadBalancerServerGroupVmNicRefVO();
            ref.setServerGroupUuid(sg.getUuid());
            ref.setVmNicUuid(nic);
            added.add(dbf.persist(ref));
            for (LoadBalancerListenerVO l : lb.getListeners()) {
                LoadBalancerListenerVmNicRefVO lref = new LoadBalancerListenerVmNicRefVO();
                lref.setListenerUuid(l.getUuid());
                lref.setVmNicUuid(nic);
                added.add(dbf.persist(lref));
            }
        }
        toBackend(lb, evt, c -> backend(lb).addVmNics(makeStruct(lb), nics, c),
                () -> evt.setInventory(LoadBalancerServerGroupInventory.valueOf(dbf.findByUuid(sg.getUuid(), LoadBalancerServerGroupVO.class))),
                () -> added.forEach(ref -> dbf.removeByPrimaryKey(ref instanceof LoadBalancerServerGroupVmNicRefVO
                        ? ((LoadBalancerServerGroupVmNicRefVO) ref).getId() : ((LoadBalancerListenerVmNicRefVO) ref).getId(), ref.getClass())));
    }

    // the backend gets the load balancer as it is without the nics
    private void handle(APIRemoveBackendServerFromServerGroupMsg msg) {
        APIRemoveBackendServerFromServerGroupEvent evt = new APIRemoveBackendServerFromServerGroupEvent(msg.getId());
        LoadBalancerServerGroupVO sg = dbf.findByUuid(msg.getServerGroupUuid(), LoadBalancerServerGroupVO.class);
        LoadBalancerVO lb = dbf.findByUuid(sg.getLoadBalancerUuid(), LoadBalancerVO.class);
        List<VmNicInventory> nics = VmNicInventory.valueOf(Q.New(VmNicVO.class).in(ResourceVO_.uuid, msg.getVmNicUuids()).list());
        SQL.New("delete from LoadBalancerServerGroupVmNicRefVO r where r.serverGroupUuid = :sg and r.vmNicUuid in (:nics)")
                .param("sg", sg.getUuid()).param("nics", msg.getVmNicUuids()).execute();
        SQL.New("delete from LoadBalancerListenerVmNicRefVO r where r.vmNicUuid in (:nics)"
                + " and r.listenerUuid in (select l.uuid from LoadBalancerListenerVO l where l.loadBalancerUuid = :lb)")
                .param("lb", lb.getUuid()).param("nics", msg.getVmNicUuids()).execute();
        toBackend(lb, evt, c -> backend(lb).removeVmNics(makeStruct(lb), nics, c),
                () -> evt.setInventory(LoadBalancerServerGroupInventory.valueOf(dbf.findByUuid(sg.getUuid(), LoadBalancerServerGroupVO.class))), () -> { });
    }

    private void handle(APIDeleteLoadBalancerMsg msg) {
        APIDeleteLoadBalancerEvent evt = new APIDeleteLoadBalancerEvent(msg.getId());
        LoadBalancerVO lb = dbf.findByUuid(msg.getUuid(), LoadBalancerVO.class);
        toBackend(lb, evt, c -> backend(lb).destroyLoadBalancer(makeStruct(lb), c), () -> removeLoadBalancer(lb), () -> { });
    }

    void removeLoadBalancer(LoadBalancerVO lb) {
        releaseVip(lb);
        lb.getListeners().forEach(l -> removeListener(l.getUuid()));
        List<LoadBalancerServerGroupVO> sgs = Q.New(LoadBalancerServerGroupVO.class).eq(LoadBalancerServerGroupVO_.loadBalancerUuid, lb.getUuid()).list();
        for (LoadBalancerServerGroupVO sg : sgs) {
            SQL.New("delete from LoadBalancerServerGroupVmNicRefVO r where r.serverGroupUuid = :sg").param("sg", sg.getUuid()).execute();
            dbf.removeByPrimaryKey(sg.getUuid(), LoadBalancerServerGroupVO.class);
        }
        dbf.removeByPrimaryKey(lb.getUuid(), LoadBalancerVO.class);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId("loadBalancer");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
