/*
 * Around-advice closure that forwards its state to
 * SlbVmConfigBase.asyncDestroyLoadBalancer_aroundBody6 and returns that method's result.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SlbVmConfigBase$AjcClosure7 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots hold the outer object, load balancer struct, completion and join point.
        return SlbVmConfigBase.asyncDestroyLoadBalancer_aroundBody6((SlbVmConfigBase) state[0],
                (SlbVmLoadBalancerStruct) state[1], (Completion) state[2], (JoinPoint) state[3]);
    }
}
