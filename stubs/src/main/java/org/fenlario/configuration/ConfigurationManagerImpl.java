// Stand-in for the host platform: the "configuration" service; creates instance offerings through the factory of their type.
package org.fenlario.configuration;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.header.AbstractService;
import org.fenlario.header.configuration.APICreateInstanceOfferingEvent;
import org.fenlario.header.configuration.APICreateInstanceOfferingMsg;
import org.fenlario.header.configuration.InstanceOfferingDuration;
import org.fenlario.header.configuration.InstanceOfferingFactory;
import org.fenlario.header.configuration.InstanceOfferingState;
import org.fenlario.header.configuration.InstanceOfferingVO;
import org.fenlario.header.message.Message;

public class ConfigurationManagerImpl extends AbstractService {
    public static final String SERVICE_ID = "configuration";

    @Autowired
    private CloudBus bus;
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APICreateInstanceOfferingMsg) {
            handle((APICreateInstanceOfferingMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(APICreateInstanceOfferingMsg msg) {
        APICreateInstanceOfferingEvent evt = new APICreateInstanceOfferingEvent(msg.getId());
        InstanceOfferingFactory factory = pluginRgty.getExtensionList(InstanceOfferingFactory.class).stream()
                .filter(f -> f.getInstanceOfferingType().equals(msg.getType())).findFirst().orElse(null);
        if (factory == null) {
            evt.setError(Platform.argerr("unknown instance offering type[%s]", msg.getType()));
            bus.publish(evt);
            return;
        }

        InstanceOfferingVO vo = new InstanceOfferingVO();
        vo.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setCpuNum(msg.getCpuNum());
        vo.setMemorySize(msg.getMemorySize());
        vo.setAllocatorStrategy(msg.getAllocatorStrategy());
        vo.setSortKey(msg.getSortKey());
        vo.setType(msg.getType());
        vo.setState(InstanceOfferingState.Enabled);
        vo.setDuration(InstanceOfferingDuration.Permanent);
        vo.setAccountUuid(msg.getSession() == null ? null : msg.getSession().getAccountUuid());
        evt.setInventory(factory.createInstanceOffering(vo, msg));
        bus.publish(evt);
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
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
