package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Outer closure for fail: run passes the instance and the stored error code to fail_aroundBody6,
 * which applies the single-call advice around the final delegation.
 */
public class OvnController$17$AjcClosure7 extends AroundClosure {
    public OvnController$17$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.network.ovn.OvnController$17.fail_aroundBody6((org.fenlario.network.ovn.OvnController$17)args[0], (org.fenlario.header.errorcode.ErrorCode)state[1]);
        return null;
    }
}
