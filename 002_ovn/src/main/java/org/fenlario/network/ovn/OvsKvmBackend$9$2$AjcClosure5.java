/*
 * Closure for the innermost failure advice: run calls fail_aroundBody4 with the completion from
 * args[0] and the ErrorCode from state[1], which logs and still rolls back.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvsKvmBackend$9$2$AjcClosure5 extends AroundClosure {

    public OvsKvmBackend$9$2$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OvsKvmBackend$9$2.fail_aroundBody4((OvsKvmBackend$9$2)args[0], (ErrorCode)state[1]);
        return null;
    }
}
