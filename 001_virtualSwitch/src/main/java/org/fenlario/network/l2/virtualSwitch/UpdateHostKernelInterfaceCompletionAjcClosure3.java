/*
 * Outer success closure, run inside the AsyncBackup advice; it calls successSingleCall, which adds
 * the single-call advice.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;

public class UpdateHostKernelInterfaceCompletionAjcClosure3 extends AroundClosure {
    public UpdateHostKernelInterfaceCompletionAjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        UpdateHostKernelInterfaceCompletion.successSingleCall((UpdateHostKernelInterfaceCompletion) args[0]);
        return null;
    }
}
