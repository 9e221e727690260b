// Stand-in for the host platform: service "bonding" keeping the bonding records of hosts; the bondings on the
// hosts are the agent's business and are not rebuilt.
package org.fenlario.compute.bonding;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.bonding.BondingDeletionMsg;
import org.fenlario.header.bonding.CreateBondingMsg;
import org.fenlario.header.bonding.CreateBondingReply;
import org.fenlario.header.bonding.UpdateBondingMsg;
import org.fenlario.header.bonding.UpdateBondingReply;
import org.fenlario.header.host.NetworkInterfaceType;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.List;

public class HostNetworkBondingManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return bus.makeLocalServiceId("bonding");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof CreateBondingMsg) {
            handle((CreateBondingMsg) msg);
        } else if (msg instanceof UpdateBondingMsg) {
            handle((UpdateBondingMsg) msg);
        } else if (msg instanceof BondingDeletionMsg) {
            handle((BondingDeletionMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    // the slaves become the bonding's NICs
    private void setSlaves(String bondingUuid, List<String> slaveUuids) {
        SQL.New("update HostNetworkInterfaceVO n set n.bondingUuid = null, n.interfaceType = :noMaster where n.bondingUuid = :b")
                .param("noMaster", NetworkInterfaceType.noMaster.toString()).param("b", bondingUuid).execute();
        if (slaveUuids != null && !slaveUuids.isEmpty()) {
            SQL.New("update HostNetworkInterfaceVO n set n.bondingUuid = :b, n.interfaceType = :slave where n.uuid in (:slaves)")
                    .param("b", bondingUuid).param("slave", NetworkInterfaceType.bondingSlave.toString())
                    .param("slaves", slaveUuids).execute();
        }
    }

    private void handle(CreateBondingMsg msg) {
        HostNetworkBondingVO vo = new HostNetworkBondingVO();
        vo.setUuid(Platform.getUuid());
        vo.setHostUuid(msg.getHostUuid());
        vo.setBondingName(msg.getBondingName());
        vo.setMode(msg.getMode());
        vo.setXmitHashPolicy(msg.getXmitHashPolicy());
        vo.setType(msg.getType());
        dbf.persist(vo);
        setSlaves(vo.getUuid(), msg.getSlaveUuids());
        CreateBondingReply reply = new CreateBondingReply();
        reply.setInventory(HostNetworkBondingInventory.valueOf(dbf.reload(vo)));
        bus.reply(msg, reply);
    }

    private void handle(UpdateBondingMsg msg) {
        UpdateBondingReply reply = new UpdateBondingReply();
        HostNetworkBondingVO vo = dbf.findByUuid(msg.getUuid(), HostNetworkBondingVO.class);
        if (vo == null) {
            reply.setError(Platform.operr("cannot find bonding[uuid:%s]", msg.getUuid()));
            bus.reply(msg, reply);
            return;
        }
        if (msg.getBondingName() != null) {
            vo.setBondingName(msg.getBondingName());
        }
        if (msg.getMode() != null) {
            vo.setMode(msg.getMode());
        }
        if (msg.getXmitHashPolicy() != null) {
            vo.setXmitHashPolicy(msg.getXmitHashPolicy());
        }
        if (msg.getType() != null) {
            vo.setType(msg.getType());
        }
        vo = dbf.updateAndRefresh(vo);
        if (msg.getSlaveUuids() != null) {
            setSlaves(vo.getUuid(), msg.getSlaveUuids());
        }
        reply.setInventory(HostNetworkBondingInventory.valueOf(vo));
        bus.reply(msg, reply);
    }

    private void handle(BondingDeletionMsg msg) {
        setSlaves(msg.getBondingUuid(), null);
        dbf.removeByPrimaryKey(msg.getBondingUuid(), HostNetworkBondingVO.class);
        bus.reply(msg, new MessageReply());
    }
}
