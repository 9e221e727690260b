/*
 * Around-closure for the detach loop's final completion. On proceed it calls done_aroundBody0 with
 * the completion from args[0] and the ErrorCodeList from saved state slot 1.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class OvnController$12$2$AjcClosure1 extends AroundClosure {
    public OvnController$12$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$12$2.done_aroundBody0((OvnController$12$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
