package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost closure for success: run calls success_aroundBody0, which finally calls success on the
 * wrapped completion, reading only the instance from its arguments.
 */
public class OvnController$17$AjcClosure1 extends AroundClosure {
    public OvnController$17$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.network.ovn.OvnController$17.success_aroundBody0((org.fenlario.network.ovn.OvnController$17)args[0]);
        return null;
    }
}
