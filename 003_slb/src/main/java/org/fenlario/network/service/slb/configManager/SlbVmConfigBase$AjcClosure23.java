/*
 * Around-advice closure behind access$6, the per-task call made from $9; it forwards to
 * access$6_aroundBody22 and returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SlbVmConfigBase$AjcClosure23 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots hold the outer object, config task, completion and join point.
        SlbVmConfigBase.access$6_aroundBody22((SlbVmConfigBase) state[0], (SlbVmInstanceConfigTaskInventory) state[1],
                (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
