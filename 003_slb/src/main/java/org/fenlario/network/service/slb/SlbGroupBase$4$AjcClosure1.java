/*
 * Around-advice closure for SlbGroupBase$4.handle: run() takes the handler from its argument array
 * and the error code and flow data from state slots 1 and 2, then calls handle_aroundBody0.
 */
package org.fenlario.network.service.slb;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbGroupBase$4$AjcClosure1 extends AroundClosure {
    public SlbGroupBase$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupBase$4.handle_aroundBody0(
                (SlbGroupBase$4) args[0],
                (ErrorCode) state[1],
                (Map) state[2]
                );
        return null;
    }
}
