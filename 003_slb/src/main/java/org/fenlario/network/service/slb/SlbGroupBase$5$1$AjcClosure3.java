/*
 * Around-advice closure that takes the completion from its argument array and calls
 * success_aroundBody2, the step where success() passes through the single-call advice.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupBase$5$1$AjcClosure3 extends AroundClosure {
    public SlbGroupBase$5$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupBase$5$1.success_aroundBody2(
                (SlbGroupBase$5$1) args[0]
                );
        return null;
    }
}
