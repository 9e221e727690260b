// Stand-in for the host platform: service "resourceConfig"; sets a global config's value for one resource. As the
// service's interceptor it runs each validator installed on the config (a GlobalConfigException refuses the value);
// the value is then stored where ResourceConfigFacade reads it, and each installed update extension is told.
package org.fenlario.resourceconfig;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.config.GlobalConfig;
import org.fenlario.core.config.GlobalConfigException;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.vo.ResourceVO;
import org.springframework.beans.factory.annotation.Autowired;

public class ResourceConfigManagerImpl extends AbstractService implements ApiMessageInterceptor {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private ResourceConfigFacade rcf;

    @Override
    public String getId() {
        return bus.makeLocalServiceId("resourceConfig");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    private String currentValue(APIUpdateResourceConfigMsg msg) {
        return rcf.getResourceConfigValue(new GlobalConfig(msg.getCategory(), msg.getName()), msg.getResourceUuid(), String.class);
    }

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        APIUpdateResourceConfigMsg umsg = (APIUpdateResourceConfigMsg) msg;
        ResourceConfig config = rcf.getResourceConfig(new GlobalConfig(umsg.getCategory(), umsg.getName()).getIdentity());
        String oldValue = currentValue(umsg);
        for (ResourceConfigValidatorExtensionPoint ext : config.validators) {
            try {
                ext.validateResourceConfig(umsg.getResourceUuid(), oldValue, umsg.getValue());
            } catch (GlobalConfigException e) {
                throw new ApiMessageInterceptionException(Platform.argerr("%s", e.getMessage()));
            }
        }
        return msg;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIUpdateResourceConfigMsg) {
            handle((APIUpdateResourceConfigMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APIUpdateResourceConfigMsg msg) {
        APIUpdateResourceConfigEvent evt = new APIUpdateResourceConfigEvent(msg.getId());
        String oldValue = currentValue(msg);
        ResourceConfigVO vo = SQL.New("select c from ResourceConfigVO c where c.category = :category and c.name = :name"
                + " and c.resourceUuid = :uuid", ResourceConfigVO.class).param("category", msg.getCategory())
                .param("name", msg.getName()).param("uuid", msg.getResourceUuid()).find();
        if (vo == null) {
            vo = new ResourceConfigVO();
            vo.setUuid(Platform.getUuid());
            vo.setCategory(msg.getCategory());
            vo.setName(msg.getName());
            vo.setResourceUuid(msg.getResourceUuid());
            vo.setValue(msg.getValue());
            vo = dbf.persistAndRefresh(vo);
        } else {
            vo.setValue(msg.getValue());
            vo = dbf.updateAndRefresh(vo);
        }

        ResourceConfig config = rcf.getResourceConfig(new GlobalConfig(msg.getCategory(), msg.getName()).getIdentity());
        String resourceType = dbf.findByUuid(msg.getResourceUuid(), ResourceVO.class).getClass().getSimpleName();
        for (ResourceConfigUpdateExtensionPoint ext : config.updateExtensions) {
            ext.updateResourceConfig(config, msg.getResourceUuid(), resourceType, oldValue, msg.getValue());
        }
        evt.setInventory(vo);
        bus.publish(evt);
    }
}
