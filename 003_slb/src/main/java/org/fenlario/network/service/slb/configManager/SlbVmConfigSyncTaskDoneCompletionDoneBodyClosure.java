package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

/**
 * Closure whose run() calls doneBody; the owner comes from the arguments and the error list from
 * state index 1.
 */
public class SlbVmConfigSyncTaskDoneCompletionDoneBodyClosure extends AroundClosure {
    public SlbVmConfigSyncTaskDoneCompletionDoneBodyClosure(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskDoneCompletion.doneBody((SlbVmConfigSyncTaskDoneCompletion) os[0], (ErrorCodeList) state[1]);
        return null;
    }
}
