package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the async-backup advice proceeds through to reach successSingleCall for the owner.
 */
public class SlbVmConfigSyncTaskItemCompletionSuccessSingleCallClosure extends AroundClosure {
    public SlbVmConfigSyncTaskItemCompletionSuccessSingleCallClosure(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskItemCompletion.successSingleCall((SlbVmConfigSyncTaskItemCompletion) os[0]);
        return null;
    }
}
