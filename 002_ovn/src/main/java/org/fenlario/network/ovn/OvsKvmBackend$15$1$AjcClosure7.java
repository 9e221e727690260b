/*
 * Outer closure for the failure path: the async-backup aspect proceeds into fail_aroundBody6 with
 * the callback and the captured error code, and that method adds the single-call layer.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvsKvmBackend$15$1$AjcClosure7 extends AroundClosure {
    public OvsKvmBackend$15$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$15$1.fail_aroundBody6((OvsKvmBackend$15$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
