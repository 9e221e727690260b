/*
 * Closure that the single-call aspect runs to reach failBody of the chain completion.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigSyncTaskChainCompletionFailBodyClosure extends AroundClosure {
    public SlbVmConfigSyncTaskChainCompletionFailBodyClosure(Object[] args) {
        super(args);
    }

    /**
     * The owner is taken from run's args[0], and the error from state slot 1, captured at
     * construction.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskChainCompletion.failBody((SlbVmConfigSyncTaskChainCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
