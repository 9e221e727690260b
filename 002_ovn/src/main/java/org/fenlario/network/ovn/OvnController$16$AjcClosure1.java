package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the around advice on OvnController$16.handle; run casts index 1 of its stored state
 * to ErrorCode and index 2 to Map before forwarding them to handle_aroundBody0.
 */
public class OvnController$16$AjcClosure1 extends AroundClosure {
    public OvnController$16$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.network.ovn.OvnController$16.handle_aroundBody0((org.fenlario.network.ovn.OvnController$16)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1], (java.util.Map)state[2]);
        return null;
    }
}
