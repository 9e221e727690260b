/*
 * Innermost closure for the success path: when the single-call aspect proceeds, it runs
 * success_aroundBody0, which advances the flow trigger.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvsKvmBackend$15$1$AjcClosure1 extends AroundClosure {
    public OvsKvmBackend$15$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$15$1.success_aroundBody0((OvsKvmBackend$15$1) args[0]);
        return null;
    }
}
