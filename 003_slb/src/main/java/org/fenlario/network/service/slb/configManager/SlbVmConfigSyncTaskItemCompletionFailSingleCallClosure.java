/*
 * Closure that fail gives to the AsyncBackupAspect around advice; running it enters failSingleCall
 * of the item completion.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigSyncTaskItemCompletionFailSingleCallClosure extends AroundClosure {
    public SlbVmConfigSyncTaskItemCompletionFailSingleCallClosure(Object[] args) {
        super(args);
    }

    /**
     * The owner comes from args[0] at run time, and the error from state[1].
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskItemCompletion.failSingleCall((SlbVmConfigSyncTaskItemCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
