/*
 * Around closure that proceeds into SlbGroupBase.handle_aroundBody8 for a SlbCreatePublicVipMsg.
 * It reads the group, message and join point from state slots 0 to 2 and returns null.
 */
package org.fenlario.network.service.slb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupBase$AjcClosure9 extends AroundClosure {
    public SlbGroupBase$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupBase.handle_aroundBody8((SlbGroupBase) state[0], (SlbCreatePublicVipMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
