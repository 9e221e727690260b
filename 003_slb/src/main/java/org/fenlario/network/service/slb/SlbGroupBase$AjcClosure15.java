/*
 * Around closure that proceeds into SlbGroupBase.doDestroySlbVmInstance_aroundBody14. It casts
 * state slots 0 to 3 to the group, the destroy message, the Completion and the join point, and
 * returns null.
 */
package org.fenlario.network.service.slb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SlbGroupBase$AjcClosure15 extends AroundClosure {
    public SlbGroupBase$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupBase.doDestroySlbVmInstance_aroundBody14((SlbGroupBase) state[0], (SlbVmInstanceOnDestroyMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
