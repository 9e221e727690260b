package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the around advice on OvnController$2.fail; run passes the callback and the ErrorCode
 * stored at index 1 to fail_aroundBody0.
 */
public class OvnController$2$AjcClosure1 extends AroundClosure {
    public OvnController$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.network.ovn.OvnController$2.fail_aroundBody0((org.fenlario.network.ovn.OvnController$2)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
