// Stand-in for the host platform: an L2 network handling its own messages; typed networks extend it.
package org.fenlario.network.l2;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterEvent;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;
import org.fenlario.header.network.l2.APIAttachL2NetworkToHostEvent;
import org.fenlario.header.network.l2.APIAttachL2NetworkToHostMsg;
import org.fenlario.header.network.l2.APIDeleteL2NetworkEvent;
import org.fenlario.header.network.l2.APIDeleteL2NetworkMsg;
import org.fenlario.header.network.l2.APIDetachL2NetworkFromClusterEvent;
import org.fenlario.header.network.l2.APIDetachL2NetworkFromClusterMsg;
import org.fenlario.header.network.l2.APIDetachL2NetworkFromHostEvent;
import org.fenlario.header.network.l2.APIDetachL2NetworkFromHostMsg;
import org.fenlario.header.network.l2.AttachL2NetworkToClusterMsg;
import org.fenlario.header.network.l2.AttachL2NetworkToHostMsg;
import org.fenlario.header.network.l2.BatchL2NetworkDetachFromHostMsg;
import org.fenlario.header.network.l2.L2Network;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l2.L2NetworkDeletionMsg;
import org.fenlario.header.network.l2.L2NetworkDeletionReply;
import org.fenlario.header.network.l2.L2NetworkDetachFromClusterMsg;
import org.fenlario.header.network.l2.L2NetworkDetachFromHostMsg;
import org.fenlario.header.network.l2.L2NetworkHostRefVO;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.network.l3.L3NetworkHelper;
import org.fenlario.sdnController.SdnController;
import org.fenlario.sdnController.SdnControllerL2;
import org.fenlario.sdnController.SdnControllerManager;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

// The bridges on the hosts are the agent's business and are not rebuilt: attaching and detaching
// write the cluster and host refs. bus and dbf are public so typed networks' step classes in
// other packages reach them.
@Configurable
public class L2NoVlanNetwork implements L2Network {
    @Autowired
    public CloudBus bus;
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    private SdnControllerManager sdnMgr;

    protected L2NetworkVO self;

    public L2NoVlanNetwork(L2NetworkVO self) {
        this.self = self;
    }

    public String getUuid() {
        return self.getUuid();
    }

    public L2NetworkInventory getSelfInventory() {
        return L2NetworkInventory.valueOf(dbf.reload(self));
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    protected void handleApiMessage(APIMessage msg) {
        if (msg instanceof APIAttachL2NetworkToClusterMsg) {
            handle((APIAttachL2NetworkToClusterMsg) msg);
        } else if (msg instanceof APIAttachL2NetworkToHostMsg) {
            handle((APIAttachL2NetworkToHostMsg) msg);
        } else if (msg instanceof APIDetachL2NetworkFromClusterMsg) {
            handle((APIDetachL2NetworkFromClusterMsg) msg);
        } else if (msg instanceof APIDetachL2NetworkFromHostMsg) {
            handle((APIDetachL2NetworkFromHostMsg) msg);
        } else if (msg instanceof APIDeleteL2NetworkMsg) {
            handle((APIDeleteL2NetworkMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    protected void handleLocalMessage(Message msg) {
        MessageReply reply = new MessageReply();
        if (msg instanceof AttachL2NetworkToClusterMsg) {
            attachToClusterInDb(((AttachL2NetworkToClusterMsg) msg).getClusterUuid(), ((AttachL2NetworkToClusterMsg) msg).getL2ProviderType());
        } else if (msg instanceof L2NetworkDetachFromClusterMsg) {
            detachFromClusterInDb(((L2NetworkDetachFromClusterMsg) msg).getClusterUuid());
        } else if (msg instanceof AttachL2NetworkToHostMsg) {
            attachToHostInDb(((AttachL2NetworkToHostMsg) msg).getHostUuid(), ((AttachL2NetworkToHostMsg) msg).getL2ProviderType());
        } else if (msg instanceof L2NetworkDetachFromHostMsg) {
            L2NetworkHostUtils.deleteL2NetworkHostRef(getUuid(), ((L2NetworkDetachFromHostMsg) msg).getHostUuid());
        } else if (msg instanceof BatchL2NetworkDetachFromHostMsg) {
            ((BatchL2NetworkDetachFromHostMsg) msg).getHostUuids().forEach(h -> L2NetworkHostUtils.deleteL2NetworkHostRef(getUuid(), h));
        } else if (msg instanceof L2NetworkDeletionMsg) {
            handle((L2NetworkDeletionMsg) msg);
            return;
        } else {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        bus.reply(msg, reply);
    }

    protected void attachToClusterInDb(String clusterUuid, String l2ProviderType) {
        if (!Q.New(L2NetworkClusterRefVO.class).eq(L2NetworkClusterRefVO_.l2NetworkUuid, getUuid())
                .eq(L2NetworkClusterRefVO_.clusterUuid, clusterUuid).isExists()) {
            L2NetworkClusterRefVO ref = new L2NetworkClusterRefVO();
            ref.setL2NetworkUuid(getUuid());
            ref.setClusterUuid(clusterUuid);
            ref.setL2ProviderType(l2ProviderType);
            dbf.persist(ref);
        }
        List<String> hostUuids = Q.New(HostVO.class).select(HostVO_.uuid).eq(HostVO_.clusterUuid, clusterUuid).listValues();
        hostUuids.forEach(h -> attachToHostInDb(h, l2ProviderType));
    }

    protected void detachFromClusterInDb(String clusterUuid) {
        SQL.New("delete from L2NetworkClusterRefVO r where r.l2NetworkUuid = :l2 and r.clusterUuid = :cluster")
                .param("l2", getUuid()).param("cluster", clusterUuid).execute();
        List<String> hostUuids = Q.New(HostVO.class).select(HostVO_.uuid).eq(HostVO_.clusterUuid, clusterUuid).listValues();
        hostUuids.forEach(h -> L2NetworkHostUtils.deleteL2NetworkHostRef(getUuid(), h));
    }

    protected void attachToHostInDb(String hostUuid, String l2ProviderType) {
        if (!L2NetworkHostUtils.isAttached(getUuid(), hostUuid)) {
            L2NetworkHostRefVO ref = new L2NetworkHostRefVO();
            ref.setL2NetworkUuid(getUuid());
            ref.setHostUuid(hostUuid);
            ref.setL2ProviderType(l2ProviderType);
            dbf.persist(ref);
        }
    }

    // the refs go with the network
    protected void deleteInDb() {
        SQL.New("delete from L2NetworkClusterRefVO r where r.l2NetworkUuid = :l2").param("l2", getUuid()).execute();
        SQL.New("delete from L2NetworkHostRefVO r where r.l2NetworkUuid = :l2").param("l2", getUuid()).execute();
        dbf.removeByPrimaryKey(getUuid(), L2NetworkVO.class);
    }

    protected void handle(APIAttachL2NetworkToClusterMsg msg) {
        attachToClusterInDb(msg.getClusterUuid(), msg.getL2ProviderType());
        APIAttachL2NetworkToClusterEvent evt = new APIAttachL2NetworkToClusterEvent(msg.getId());
        evt.setInventory(getSelfInventory());
        bus.publish(evt);
    }

    protected void handle(APIAttachL2NetworkToHostMsg msg) {
        attachToHostInDb(msg.getHostUuid(), msg.getL2ProviderType());
        APIAttachL2NetworkToHostEvent evt = new APIAttachL2NetworkToHostEvent(msg.getId());
        evt.setInventory(getSelfInventory());
        bus.publish(evt);
    }

    protected void handle(APIDetachL2NetworkFromClusterMsg msg) {
        detachFromClusterInDb(msg.getClusterUuid());
        APIDetachL2NetworkFromClusterEvent evt = new APIDetachL2NetworkFromClusterEvent(msg.getId());
        evt.setInventory(getSelfInventory());
        bus.publish(evt);
    }

    protected void handle(APIDetachL2NetworkFromHostMsg msg) {
        L2NetworkHostUtils.deleteL2NetworkHostRef(getUuid(), msg.getHostUuid());
        APIDetachL2NetworkFromHostEvent evt = new APIDetachL2NetworkFromHostEvent(msg.getId());
        evt.setInventory(getSelfInventory());
        bus.publish(evt);
    }

    protected void handle(APIDeleteL2NetworkMsg msg) {
        APIDeleteL2NetworkEvent evt = new APIDeleteL2NetworkEvent(msg.getId());
        boolean force = msg.getDeletionMode() == APIDeleteL2NetworkMsg.DeletionMode.Enforcing;
        Completion done = new Completion(msg) {
            @Override
            public void success() {
                deleteInDb();
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };
        // a network under an SDN controller is deleted there first
        SdnController sdn = sdnMgr.getSdnController(L3NetworkHelper.getSdnControllerUuidFromL2Uuid(getUuid()));
        if (!(sdn instanceof SdnControllerL2)) {
            deleteL2Network(force, done);
            return;
        }
        ((SdnControllerL2) sdn).deleteL2Network(getSelfInventory(), new Completion(msg) {
            @Override
            public void success() {
                deleteL2Network(force, done);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.fail(errorCode);
            }
        });
    }

    protected void handle(L2NetworkDeletionMsg msg) {
        L2NetworkDeletionReply reply = new L2NetworkDeletionReply();
        deleteL2Network(msg.isForceDelete(), new Completion(msg) {
            @Override
            public void success() {
                deleteInDb();
                bus.reply(msg, reply);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                reply.setError(errorCode);
                bus.reply(msg, reply);
            }
        });
    }

    // what a type has to undo on its hosts before its records go
    protected void deleteL2Network(Boolean forceDelete, Completion completion) {
        completion.success();
    }

    protected void deleteL2Bridge(List hostUuids, Completion completion) {
        for (Object h : hostUuids) {
            L2NetworkHostUtils.deleteL2NetworkHostRef(getUuid(), (String) h);
        }
        completion.success();
    }
}
