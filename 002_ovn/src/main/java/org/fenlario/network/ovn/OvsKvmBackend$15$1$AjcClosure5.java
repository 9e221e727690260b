/*
 * Innermost closure for the failure path: the single-call aspect proceeds into fail_aroundBody4
 * with the callback from the run arguments and the error code from captured state.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvsKvmBackend$15$1$AjcClosure5 extends AroundClosure {
    public OvsKvmBackend$15$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$15$1.fail_aroundBody4((OvsKvmBackend$15$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
