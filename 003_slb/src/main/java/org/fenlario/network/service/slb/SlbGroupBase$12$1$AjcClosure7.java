/*
 * Closure that an around advice calls to resume SlbGroupBase$12$1.fail_aroundBody6, casting
 * args[0] to the callback and state[1] to the error code.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class SlbGroupBase$12$1$AjcClosure7 extends AroundClosure {

    public SlbGroupBase$12$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        SlbGroupBase$12$1.fail_aroundBody6((SlbGroupBase$12$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
