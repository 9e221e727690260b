/*
 * Closure for the failure around advice: run calls OvsKvmBackend$9$1.fail_aroundBody6 with the
 * completion taken from args[0] and the ErrorCode from state[1].
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvsKvmBackend$9$1$AjcClosure7 extends AroundClosure {

    public OvsKvmBackend$9$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend$9$1.fail_aroundBody6((OvsKvmBackend$9$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
