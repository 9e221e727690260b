/*
 * Lets the single-call advice around fail reach the plain fail body: run takes the completion from
 * element 0 of the passed array and the error code from element 1 of the state captured at
 * construction.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class KernelInterfaceChainCompletionAjcClosure5 extends AroundClosure {
    public KernelInterfaceChainCompletionAjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KernelInterfaceChainCompletion.fail_aroundBody4(
                ((KernelInterfaceChainCompletion) args[0]),
                ((ErrorCode) state[1]));
        return null;
    }
}
