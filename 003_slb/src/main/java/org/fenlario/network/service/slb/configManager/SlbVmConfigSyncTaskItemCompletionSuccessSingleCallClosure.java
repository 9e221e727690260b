/*
 * Closure that success gives to the AsyncBackupAspect around advice; running it enters
 * successSingleCall of the item completion.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigSyncTaskItemCompletionSuccessSingleCallClosure extends AroundClosure {
    public SlbVmConfigSyncTaskItemCompletionSuccessSingleCallClosure(Object[] args) {
        super(args);
    }

    /**
     * The owner is read from args[0], which is passed to run.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskItemCompletion.successSingleCall((SlbVmConfigSyncTaskItemCompletion) args[0]);
        return null;
    }
}
