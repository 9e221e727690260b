/*
 * Around-advice closure that forwards its state to
 * SlbVmConfigBase.refreshSlbInstanceOnStart_aroundBody10 and returns that method's result
 * unchanged.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbGroupInventory;

public class SlbVmConfigBase$AjcClosure11 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 2 is unboxed to a boolean; slots 0, 1, 3 and 4 are cast to their declared types.
        return SlbVmConfigBase.refreshSlbInstanceOnStart_aroundBody10((SlbVmConfigBase) state[0],
                (SlbGroupInventory) state[1], Conversions.booleanValue(state[2]), (Completion) state[3],
                (JoinPoint) state[4]);
    }
}
