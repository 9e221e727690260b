/*
 * Around-advice closure for a While step in SlbVmConfigBase; it forwards to lambda$1_aroundBody26
 * and returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.WhileCompletion;

public class SlbVmConfigBase$AjcClosure27 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 1 is unboxed to a boolean and slot 3 is the step's WhileCompletion.
        SlbVmConfigBase.lambda$1_aroundBody26((SlbVmConfigBase) state[0], Conversions.booleanValue(state[1]),
                (SlbVmLoadBalancerStruct) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
