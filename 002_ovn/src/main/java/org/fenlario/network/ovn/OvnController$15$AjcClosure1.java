/*
 * Closure for the around advice on OvnController$15.handle; when the advice proceeds, run forwards
 * the handler and the data map at state index 1 to handle_aroundBody0.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class OvnController$15$AjcClosure1 extends AroundClosure {
    public OvnController$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.network.ovn.OvnController$15.handle_aroundBody0((org.fenlario.network.ovn.OvnController$15)args[0], (java.util.Map)state[1]);
        return null;
    }
}
