/*
 * Around-advice closure that takes the completion from its argument array and the error code from
 * state slot 1, then calls fail_aroundBody6, which adds the single-call advice.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbGroupBase$5$1$AjcClosure7 extends AroundClosure {
    public SlbGroupBase$5$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupBase$5$1.fail_aroundBody6(
                (SlbGroupBase$5$1) args[0],
                (ErrorCode) state[1]
                );
        return null;
    }
}
