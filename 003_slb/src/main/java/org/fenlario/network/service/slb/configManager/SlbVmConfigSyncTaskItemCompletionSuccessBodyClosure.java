package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure whose run() calls successBody, taking the owner from the run arguments.
 */
public class SlbVmConfigSyncTaskItemCompletionSuccessBodyClosure extends AroundClosure {
    public SlbVmConfigSyncTaskItemCompletionSuccessBodyClosure(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskItemCompletion.successBody((SlbVmConfigSyncTaskItemCompletion) os[0]);
        return null;
    }
}
