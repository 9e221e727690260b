/*
 * Around-advice closure that forwards its state to
 * SlbVmConfigBase.asyncRefreshListeners_aroundBody2 and returns that method's result.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SlbVmConfigBase$AjcClosure3 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 1 is cast to SlbVmLoadBalancerStruct.
        return SlbVmConfigBase.asyncRefreshListeners_aroundBody2((SlbVmConfigBase) state[0],
                (SlbVmLoadBalancerStruct) state[1], (Completion) state[2], (JoinPoint) state[3]);
    }
}
