/*
 * Closure run by the AsyncBackup around advice for the error handler: it takes the handler from
 * the call arguments and the error code and data map from saved state indexes 1 and 2, then calls
 * handleAction.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateKernelInterfaceErrorHandlerAjcClosure1 extends AroundClosure {
    public CreateKernelInterfaceErrorHandlerAjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CreateKernelInterfaceErrorHandler.handleAction((CreateKernelInterfaceErrorHandler) args[0], (ErrorCode) state[1],
                (Map) state[2]);
        return null;
    }
}
