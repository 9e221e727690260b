/*
 * Outer failure closure, run inside the AsyncBackup advice; it passes the completion and the saved
 * error code at index 1 to failSingleCall.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UpdateHostKernelInterfaceCompletionAjcClosure7 extends AroundClosure {
    public UpdateHostKernelInterfaceCompletionAjcClosure7(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UpdateHostKernelInterfaceCompletion.failSingleCall((UpdateHostKernelInterfaceCompletion) args[0], (ErrorCode) state[1]);
        return null;
    }
}
