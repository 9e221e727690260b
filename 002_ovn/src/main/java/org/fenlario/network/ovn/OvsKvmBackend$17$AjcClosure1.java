/*
 * Closure run by the async-backup around advice for the restore-failure handler. It calls the
 * handler's body with the handler from the run arguments and the error code and data from captured
 * state.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvsKvmBackend$17$AjcClosure1 extends AroundClosure {
    public OvsKvmBackend$17$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        OvsKvmBackend$17.handle_aroundBody0((OvsKvmBackend$17) args[0], (ErrorCode) state[1],
                (Map) state[2]);
        return null;
    }
}
