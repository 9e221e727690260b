package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Closure the async-backup advice proceeds through to reach the fail guard; its state holds the
 * owner, then the error.
 */
public class SlbVmConfigTaskCompletionFailSingleCallClosure extends AroundClosure {
    public SlbVmConfigTaskCompletionFailSingleCallClosure(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        SlbVmConfigTaskCompletion.failSingleCall((SlbVmConfigTaskCompletion) os[0], (ErrorCode) state[1]);
        return null;
    }
}
