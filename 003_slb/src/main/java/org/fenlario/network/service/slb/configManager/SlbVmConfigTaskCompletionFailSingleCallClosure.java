/*
 * Closure that fail gives to the AsyncBackupAspect around advice, leading into failSingleCall of
 * the task completion.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigTaskCompletionFailSingleCallClosure extends AroundClosure {
    public SlbVmConfigTaskCompletionFailSingleCallClosure(Object[] args) {
        super(args);
    }

    /**
     * The owner comes from args[0] at run time, and the error from state[1].
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigTaskCompletion.failSingleCall((SlbVmConfigTaskCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
