/*
 * Fail closure for OvsKvmBackend$9$1: the callback comes from run's arguments, and the error code
 * from the array stored at construction.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvsKvmBackend$9$1$AjcClosure5 extends AroundClosure {
    public OvsKvmBackend$9$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$9$1.fail_aroundBody4((OvsKvmBackend$9$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
