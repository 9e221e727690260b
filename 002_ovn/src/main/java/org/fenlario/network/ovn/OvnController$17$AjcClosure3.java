package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Outer closure for success: run calls success_aroundBody2, which wraps the delegation in the
 * single-call advice before OvnController$17$AjcClosure1 is reached.
 */
public class OvnController$17$AjcClosure3 extends AroundClosure {
    public OvnController$17$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.network.ovn.OvnController$17.success_aroundBody2((org.fenlario.network.ovn.OvnController$17)args[0]);
        return null;
    }
}
