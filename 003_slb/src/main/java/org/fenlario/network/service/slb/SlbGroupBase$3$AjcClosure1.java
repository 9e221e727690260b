/*
 * Around-advice closure for SlbGroupBase$3.handle: run() takes the handler from its argument array
 * and the flow data from state slot 1, then calls handle_aroundBody0.
 */
package org.fenlario.network.service.slb;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupBase$3$AjcClosure1 extends AroundClosure {
    public SlbGroupBase$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupBase$3.handle_aroundBody0(
                (SlbGroupBase$3) args[0],
                (Map) state[1]
                );
        return null;
    }
}
