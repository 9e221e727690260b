package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure for the around advice on OvnController$2.success; run passes the callback and the
 * LinkedHashMap stored at index 1 to success_aroundBody2.
 */
public class OvnController$2$AjcClosure3 extends AroundClosure {
    public OvnController$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.network.ovn.OvnController$2.success_aroundBody2((org.fenlario.network.ovn.OvnController$2)args[0], (java.util.LinkedHashMap)state[1]);
        return null;
    }
}
