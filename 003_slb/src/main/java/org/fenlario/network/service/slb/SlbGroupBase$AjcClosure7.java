/*
 * Around closure that proceeds into SlbGroupBase.handle_aroundBody6 for an APIUpdateSlbGroupMsg.
 * It replays the group, message and join point kept in state and returns null.
 */
package org.fenlario.network.service.slb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupBase$AjcClosure7 extends AroundClosure {
    public SlbGroupBase$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupBase.handle_aroundBody6((SlbGroupBase) state[0], (APIUpdateSlbGroupMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
