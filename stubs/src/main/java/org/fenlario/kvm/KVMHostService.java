// Stand-in for the host platform: service "host" of KVM hosts. The agent is not rebuilt: each command to an existing host is
// answered with success, the answer built from the command itself.
package org.fenlario.kvm;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.Message;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class KVMHostService extends AbstractService {
    private static final CLogger logger = Utils.getLogger(KVMHostService.class);

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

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
        return bus.makeLocalServiceId("host");
    }

    @Override
    public void handleMessage(Message msg) {
        if (!(msg instanceof KVMHostAsyncHttpCallMsg)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }

        KVMHostAsyncHttpCallMsg kmsg = (KVMHostAsyncHttpCallMsg) msg;
        KVMHostAsyncHttpCallReply reply = new KVMHostAsyncHttpCallReply();
        if (kmsg.getHostUuid() == null || dbf.findByUuid(kmsg.getHostUuid(), HostVO.class) == null) {
            reply.setError(Platform.operr("host[uuid:%s] is not found, cannot call %s on it", kmsg.getHostUuid(), kmsg.getPath()));
            bus.reply(msg, reply);
            return;
        }

        Gson gson = new Gson();
        logger.debug(String.format("kvm agent call %s on host[uuid:%s]: %s", kmsg.getPath(), kmsg.getHostUuid(), gson.toJson(kmsg.getCommand())));
        JsonObject rsp = kmsg.getCommand() == null ? new JsonObject() : gson.toJsonTree(kmsg.getCommand()).getAsJsonObject();
        rsp.addProperty("success", true);
        reply.setResponse(gson.toJson(rsp));
        bus.reply(msg, reply);
    }
}
