/*
 * Closure through which the around advice runs one destroy send of the loop. It reads the flow,
 * the destroy message, the loop completion and the join point from stored state by position, then
 * calls SlbGroupConfigBase$8.lambda$0_aroundBody0.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class SlbGroupConfigBase$8$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigBase$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigBase$8.lambda$0_aroundBody0((SlbGroupConfigBase$8)state[0], (SlbVmDestroyLoadBalancerMsg)state[1], (WhileCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}
