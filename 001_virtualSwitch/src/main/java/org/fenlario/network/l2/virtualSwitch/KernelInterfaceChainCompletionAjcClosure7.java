/*
 * Lets the async backup advice around fail reach the single-call guard body: run takes the
 * completion from element 0 of the passed array and the error code from element 1 of the captured
 * state.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KernelInterfaceChainCompletionAjcClosure7 extends AroundClosure {
    public KernelInterfaceChainCompletionAjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KernelInterfaceChainCompletion.fail_aroundBody6(
                ((KernelInterfaceChainCompletion) args[0]),
                ((ErrorCode) state[1]));
        return null;
    }
}
