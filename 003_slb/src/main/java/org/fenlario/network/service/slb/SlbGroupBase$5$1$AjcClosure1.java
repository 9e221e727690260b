/*
 * Around-advice closure that takes the completion from its argument array and calls
 * success_aroundBody0, the innermost success body that deletes the group row, replies and advances
 * the chain.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupBase$5$1$AjcClosure1 extends AroundClosure {
    public SlbGroupBase$5$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupBase$5$1.success_aroundBody0(
                (SlbGroupBase$5$1) args[0]
                );
        return null;
    }
}
