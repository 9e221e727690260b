/*
 * Around-advice closure that forwards its state to SlbVmConfigBase.destroyLoadBalancer_aroundBody4
 * and returns null.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class SlbVmConfigBase$AjcClosure5 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 2 is unboxed with Conversions.longValue and slot 1 is cast to a raw List.
        SlbVmConfigBase.destroyLoadBalancer_aroundBody4((SlbVmConfigBase) state[0], (List) state[1],
                Conversions.longValue(state[2]), (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
