/*
 * Carries a FlowSuccessHandler and the workflow data into the around advice, and calls handleBody
 * on proceed.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class FlowSuccessHandlerClosure extends AroundClosure {
    public FlowSuccessHandlerClosure(
        Object[] state
          ) {
        super(state);
    }

    @Override
    public Object run(
        Object[] args) {
        Object[] state = super.state;
        // The handler comes from the proceed arguments and the data map from state slot 1.
        FlowSuccessHandler.handleBody(
            (FlowSuccessHandler) args[0],
            (Map) state[1]
        );
        return  null;
    }
}
