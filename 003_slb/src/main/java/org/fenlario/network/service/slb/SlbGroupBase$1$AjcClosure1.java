/*
 * Closure that the async-safe around advice calls to run one While iteration. run takes the flow,
 * vip list, vm, completion and join point from state, in that order, and passes them to
 * SlbGroupBase$1.lambda$0_aroundBody0.
 */
package org.fenlario.network.service.slb;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public
class SlbGroupBase$1$AjcClosure1 extends AroundClosure {

    public SlbGroupBase$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        SlbGroupBase$1.lambda$0_aroundBody0((SlbGroupBase$1)state[0], (List)state[1], (SlbVmInstanceVO)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
        return null;
    }
}
