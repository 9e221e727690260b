/*
 * AroundClosure that runs the SlbGroupConfigBase$3 body that handles one SlbVmRefreshListenersMsg
 * inside the loop under an aspect's around advice. It passes along the outer flow, the message,
 * the loop's WhileCompletion and the AspectJ JoinPoint.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class SlbGroupConfigBase$3$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigBase$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // All four values come from state, the constructor array, in the order flow, message,
        // completion and join point; args is not read.
        SlbGroupConfigBase$3.lambda$0_aroundBody0((SlbGroupConfigBase$3) state[0], (SlbVmRefreshListenersMsg) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
