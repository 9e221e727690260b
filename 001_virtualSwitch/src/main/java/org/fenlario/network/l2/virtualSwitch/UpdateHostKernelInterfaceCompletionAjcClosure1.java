/*
 * Innermost success closure, run inside the single-call advice; it casts its argument back to the
 * completion and calls successAction.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;

public class UpdateHostKernelInterfaceCompletionAjcClosure1 extends AroundClosure {
    public UpdateHostKernelInterfaceCompletionAjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        UpdateHostKernelInterfaceCompletion.successAction((UpdateHostKernelInterfaceCompletion) args[0]);
        return null;
    }
}
