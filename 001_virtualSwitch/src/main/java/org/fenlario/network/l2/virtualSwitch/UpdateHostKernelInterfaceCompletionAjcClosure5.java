/*
 * Innermost failure closure: it takes the completion from the call arguments and the error code
 * from saved state index 1, then calls failAction.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UpdateHostKernelInterfaceCompletionAjcClosure5 extends AroundClosure {
    public UpdateHostKernelInterfaceCompletionAjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UpdateHostKernelInterfaceCompletion.failAction((UpdateHostKernelInterfaceCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
