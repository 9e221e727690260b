/*
 * Closure that the AsyncBackup around advice runs for the done handler: it takes the handler from
 * the call arguments and the data map from saved state index 1, then calls handleAction.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CreateKernelInterfaceDoneHandlerAjcClosure1 extends AroundClosure {
    public CreateKernelInterfaceDoneHandlerAjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CreateKernelInterfaceDoneHandler.handleAction((CreateKernelInterfaceDoneHandler) args[0], (Map) state[1]);
        return null;
    }
}
