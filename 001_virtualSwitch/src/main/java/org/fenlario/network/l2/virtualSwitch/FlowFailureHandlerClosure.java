/*
 * Carries a FlowFailureHandler, its ErrorCode and the workflow data into the around advice, and
 * calls handleBody when the advice proceeds.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class FlowFailureHandlerClosure extends AroundClosure {
    public FlowFailureHandlerClosure(
        Object[] state
          ) {
        super(state);
    }

    @Override
    public Object run(
        Object[] args) {
        Object[] state = super.state;
        // The handler comes from the proceed arguments; the error code and the data map come from
        // state slots 1 and 2.
        FlowFailureHandler.handleBody(
            (FlowFailureHandler) args[0],
            (ErrorCode) state[1],
            (Map) state[2]
        );
        return  null;
    }
}
