/*
 * Outer closure for the success path: the async-backup aspect proceeds into success_aroundBody2,
 * which then wraps the real body in the single-call aspect.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvsKvmBackend$15$1$AjcClosure3 extends AroundClosure {
    public OvsKvmBackend$15$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$15$1.success_aroundBody2((OvsKvmBackend$15$1) args[0]);
        return null;
    }
}
