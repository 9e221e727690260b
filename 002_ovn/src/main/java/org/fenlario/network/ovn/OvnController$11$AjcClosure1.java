/*
 * Around-closure for the error handler. On proceed it takes the handler from args[0] and the
 * ErrorCode and data map from saved state slots 1 and 2, then runs the handler body.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvnController$11$AjcClosure1 extends AroundClosure {
    public OvnController$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$11.handle_aroundBody0((OvnController$11) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
