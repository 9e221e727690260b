/*
 * Lets the async backup advice around success reach the single-call guard body: run casts element
 * 0 of the passed array to the completion and returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;

public class KernelInterfaceChainCompletionAjcClosure3 extends AroundClosure {
    public KernelInterfaceChainCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        KernelInterfaceChainCompletion.success_aroundBody2(
                ((KernelInterfaceChainCompletion) args[0]));
        return null;
    }
}
