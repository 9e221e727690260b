package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the async-backup advice proceeds through to reach successSingleCall for the owner.
 */
public class SlbVmConfigSyncTaskChainCompletionSuccessSingleCallClosure extends AroundClosure {
    public SlbVmConfigSyncTaskChainCompletionSuccessSingleCallClosure(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskChainCompletion.successSingleCall((SlbVmConfigSyncTaskChainCompletion) os[0]);
        return null;
    }
}
