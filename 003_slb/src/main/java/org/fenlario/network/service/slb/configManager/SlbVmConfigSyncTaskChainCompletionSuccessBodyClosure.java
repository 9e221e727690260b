/*
 * Closure that the single-call aspect runs to reach successBody of the chain completion.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigSyncTaskChainCompletionSuccessBodyClosure extends AroundClosure {
    public SlbVmConfigSyncTaskChainCompletionSuccessBodyClosure(Object[] args) {
        super(args);
    }

    /**
     * The owner is read from args[0], which is passed to run.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskChainCompletion.successBody((SlbVmConfigSyncTaskChainCompletion) args[0]);
        return null;
    }
}
