package org.fenlario.network.service.slb;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.network.service.vip.CreateVipMsg;

/**
 * Around closure that proceeds into SlbGroupBase.lambda$0_aroundBody16. It passes on two raw
 * Lists, a CreateVipMsg, a WhileCompletion and the join point from state, in that slot order, and
 * returns null.
 */
public class SlbGroupBase$AjcClosure17 extends AroundClosure {
    public SlbGroupBase$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupBase.lambda$0_aroundBody16((SlbGroupBase) state[0], (List) state[1], (List) state[2], (CreateVipMsg) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
