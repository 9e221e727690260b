package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Closure the async-backup advice proceeds through to reach failSingleCall; state holds the owner,
 * then the error.
 */
public class SlbVmConfigSyncTaskChainCompletionFailSingleCallClosure extends AroundClosure {
    public SlbVmConfigSyncTaskChainCompletionFailSingleCallClosure(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        SlbVmConfigSyncTaskChainCompletion.failSingleCall((SlbVmConfigSyncTaskChainCompletion) os[0], (ErrorCode) state[1]);
        return null;
    }
}
