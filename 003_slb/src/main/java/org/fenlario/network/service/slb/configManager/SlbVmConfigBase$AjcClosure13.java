/*
 * Around-advice closure that forwards its state to SlbVmConfigBase.runConfigTask_aroundBody12 for
 * a single config task and returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SlbVmConfigBase$AjcClosure13 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots hold the outer object, the task, the completion and the join point, in that order.
        SlbVmConfigBase.runConfigTask_aroundBody12((SlbVmConfigBase) state[0],
                (SlbVmInstanceConfigTaskInventory) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
