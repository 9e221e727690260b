/*
 * Around-advice closure for SlbGroupConfigManagerImpl$2.run: it holds that call's arguments in its
 * state array and unpacks them by position into run_aroundBody0.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

public class SlbGroupConfigManagerImpl$2$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigManagerImpl$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are read in the order this, slbVm, taskData, boxed statusCheck, completion, join
        // point, and slot 3 is unboxed back to boolean.
        SlbGroupConfigManagerImpl$2.run_aroundBody0((SlbGroupConfigManagerImpl$2) state[0], (SlbVmInstanceInventory) state[1], (String) state[2], Conversions.booleanValue(state[3]), (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
