/*
 * Around-advice closure. When the async-backup aspect proceeds, it calls the error handler's body
 * with the handler taken from the run arguments and the error code and data taken from captured
 * state.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvsKvmBackend$14$AjcClosure1 extends AroundClosure {
    public OvsKvmBackend$14$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$14.handle_aroundBody0((OvsKvmBackend$14) args[0], (ErrorCode) state[1],
                (Map) state[2]);
        return null;
    }
}
