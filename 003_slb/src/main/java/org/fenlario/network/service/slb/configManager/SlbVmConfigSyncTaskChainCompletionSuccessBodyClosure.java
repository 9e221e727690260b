package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure whose run() calls successBody, taking the owner from the run arguments.
 */
public class SlbVmConfigSyncTaskChainCompletionSuccessBodyClosure extends AroundClosure {
    public SlbVmConfigSyncTaskChainCompletionSuccessBodyClosure(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskChainCompletion.successBody((SlbVmConfigSyncTaskChainCompletion) os[0]);
        return null;
    }
}
