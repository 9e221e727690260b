// Stand-in for the host platform: the host's VM API interceptor, only as far as the parts' interceptors rely on it: a nic
// detach is addressed to the nic's VM before they run.
package org.fenlario.compute.vm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vm.APIDetachL3NetworkFromVmMsg;
import org.fenlario.header.vm.VmNicVO;

public class VmInstanceApiInterceptor implements GlobalApiMessageInterceptor {
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public List<Class> getMessageClassToIntercept() {
        return List.of(APIDetachL3NetworkFromVmMsg.class);
    }

    @Override
    public InterceptorPosition getPosition() {
        return InterceptorPosition.FRONT;
    }

    @Override
    public APIMessage intercept(APIMessage msg) {
        APIDetachL3NetworkFromVmMsg dmsg = (APIDetachL3NetworkFromVmMsg) msg;
        dmsg.setVmInstanceUuid(dbf.findByUuid(dmsg.getVmNicUuid(), VmNicVO.class).getVmInstanceUuid());
        return msg;
    }
}
