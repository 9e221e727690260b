package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Closure whose run() calls failBody; the owner comes from the arguments and the error from state
 * index 1.
 */
public class SlbVmConfigSyncTaskItemCompletionFailBodyClosure extends AroundClosure {
    public SlbVmConfigSyncTaskItemCompletionFailBodyClosure(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskItemCompletion.failBody((SlbVmConfigSyncTaskItemCompletion) os[0], (ErrorCode) state[1]);
        return null;
    }
}
