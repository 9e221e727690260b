/*
 * Innermost success closure for OvsKvmBackend$9$1: it calls that class's success_aroundBody0 with
 * the callback passed to run.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvsKvmBackend$9$1$AjcClosure1 extends AroundClosure {
    public OvsKvmBackend$9$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$9$1.success_aroundBody0((OvsKvmBackend$9$1) args[0]);
        return null;
    }
}
