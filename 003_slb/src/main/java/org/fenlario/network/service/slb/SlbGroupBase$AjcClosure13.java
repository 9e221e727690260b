/*
 * Lets an AspectJ around advice proceed into SlbGroupBase.handle_aroundBody12. It replays the
 * group, SlbVmInstanceOnDestroyMsg and join point held in state, and ignores the array passed to
 * run.
 */
package org.fenlario.network.service.slb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupBase$AjcClosure13 extends AroundClosure {
    public SlbGroupBase$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupBase.handle_aroundBody12((SlbGroupBase) state[0], (SlbVmInstanceOnDestroyMsg) state[1], (JoinPoint) state[2]);
        return null;
    }
}
