/*
 * Around-advice closure for SlbGroupBase$2$2.done: run() takes the completion from its argument
 * array and the error list from stored state slot 1, where done() put it, then calls
 * done_aroundBody0.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SlbGroupBase$2$2$AjcClosure1 extends AroundClosure {
    public SlbGroupBase$2$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupBase$2$2.done_aroundBody0(
                (SlbGroupBase$2$2) args[0],
                (ErrorCodeList) state[1]
                );
        return null;
    }
}
