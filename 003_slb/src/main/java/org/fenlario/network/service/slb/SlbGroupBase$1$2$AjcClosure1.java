/*
 * Closure that an around advice calls to resume SlbGroupBase$1$2.done: run casts args[0] to the
 * completion and state[1] to the error list, and always returns null.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public
class SlbGroupBase$1$2$AjcClosure1 extends AroundClosure {

    public SlbGroupBase$1$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        SlbGroupBase$1$2.done_aroundBody0((SlbGroupBase$1$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
