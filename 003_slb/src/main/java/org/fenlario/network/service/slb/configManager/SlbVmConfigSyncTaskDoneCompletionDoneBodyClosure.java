/*
 * Closure built by done that lets the AsyncBackupAspect around advice reach doneBody.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SlbVmConfigSyncTaskDoneCompletionDoneBodyClosure extends AroundClosure {
    public SlbVmConfigSyncTaskDoneCompletionDoneBodyClosure(Object[] args) {
        super(args);
    }

    /**
     * The owner comes from run's args[0], and the ErrorCodeList from state slot 1, captured when
     * done ran.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskDoneCompletion.doneBody((SlbVmConfigSyncTaskDoneCompletion) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
