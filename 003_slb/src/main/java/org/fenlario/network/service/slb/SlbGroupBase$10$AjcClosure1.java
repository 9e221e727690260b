/*
 * Closure that an around advice calls to resume SlbGroupBase$10.handle: run casts args[0] to the
 * handler, state[1] to the error code and state[2] to the flow data.
 */
package org.fenlario.network.service.slb;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public
class SlbGroupBase$10$AjcClosure1 extends AroundClosure {

    public SlbGroupBase$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        SlbGroupBase$10.handle_aroundBody0((SlbGroupBase$10)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
