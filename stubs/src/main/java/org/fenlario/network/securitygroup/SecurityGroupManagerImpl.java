// Stand-in for the host platform: service "securityGroup"; stores security groups, their system tags and their L3
// network attachments. The rules and their push to the hosts or an SDN controller are not rebuilt.
package org.fenlario.network.securitygroup;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.tag.SystemTagVO;
import org.springframework.beans.factory.annotation.Autowired;

public class SecurityGroupManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return bus.makeLocalServiceId("securityGroup");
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
        if (msg instanceof APICreateSecurityGroupMsg) {
            handle((APICreateSecurityGroupMsg) msg);
        } else if (msg instanceof APIAttachSecurityGroupToL3NetworkMsg) {
            handle((APIAttachSecurityGroupToL3NetworkMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APICreateSecurityGroupMsg msg) {
        SecurityGroupVO vo = new SecurityGroupVO();
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setvSwitchType(msg.getvSwitchType());
        vo = dbf.persistAndRefresh(vo);
        if (msg.getSystemTags() != null) {
            for (String tag : msg.getSystemTags()) {
                SystemTagVO t = new SystemTagVO();
                t.setUuid(Platform.getUuid());
                t.setResourceUuid(vo.getUuid());
                t.setResourceType(SecurityGroupVO.class.getSimpleName());
                t.setTag(tag);
                dbf.persist(t);
            }
        }
        APICreateSecurityGroupEvent evt = new APICreateSecurityGroupEvent(msg.getId());
        evt.setInventory(vo);
        bus.publish(evt);
    }

    private void handle(APIAttachSecurityGroupToL3NetworkMsg msg) {
        SecurityGroupL3NetworkRefVO ref = new SecurityGroupL3NetworkRefVO();
        ref.setSecurityGroupUuid(msg.getSecurityGroupUuid());
        ref.setL3NetworkUuid(msg.getL3NetworkUuid());
        dbf.persist(ref);
        APICreateSecurityGroupEvent evt = new APICreateSecurityGroupEvent(msg.getId());
        evt.setInventory(dbf.findByUuid(msg.getSecurityGroupUuid(), SecurityGroupVO.class));
        bus.publish(evt);
    }
}
