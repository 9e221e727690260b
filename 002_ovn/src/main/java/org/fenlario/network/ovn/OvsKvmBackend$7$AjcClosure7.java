/*
 * Closure the async-backup advice around fail runs; it forwards the callback and stored error code
 * to fail_aroundBody6 for the single-call guard.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvsKvmBackend$7$AjcClosure7 extends AroundClosure {
    public OvsKvmBackend$7$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$7.fail_aroundBody6((OvsKvmBackend$7) args[0], (ErrorCode) state[1]);
        return null;
    }
}
