/*
 * Around closure that proceeds into SlbGroupBase.handle_aroundBody2 for a SlbGroupDeletionMsg. It
 * takes the group, the message and the join point from state and returns null.
 */
package org.fenlario.network.service.slb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupBase$AjcClosure3 extends AroundClosure {
    public SlbGroupBase$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupBase.handle_aroundBody2((SlbGroupBase) state[0], (SlbGroupDeletionMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
