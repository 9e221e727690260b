/*
 * Innermost success closure: once the single-call advice lets it proceed, it calls
 * success_aroundBody0, which finishes the wrapped completion.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvsKvmBackend$8$AjcClosure1 extends AroundClosure {
    public OvsKvmBackend$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$8.success_aroundBody0((OvsKvmBackend$8) args[0]);
        return null;
    }
}
