package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Innermost closure for fail: run takes the error code from index 1 of its stored state and passes
 * it to fail_aroundBody4, which fails the wrapped completion.
 */
public class OvnController$17$AjcClosure5 extends AroundClosure {
    public OvnController$17$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.network.ovn.OvnController$17.fail_aroundBody4((org.fenlario.network.ovn.OvnController$17)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
