/*
 * Lets the single-call advice around success proceed into the plain success body: run casts
 * element 0 of the passed array to the completion and returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;

public class KernelInterfaceChainCompletionAjcClosure1 extends AroundClosure {
    public KernelInterfaceChainCompletionAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KernelInterfaceChainCompletion.success_aroundBody0(
                ((KernelInterfaceChainCompletion) args[0]));
        return null;
    }
}
