/*
 * Around-advice closure behind access$4, the call $9 makes when no config tasks are pending; it
 * forwards to access$4_aroundBody20 and returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbGroupInventory;

public class SlbVmConfigBase$AjcClosure21 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 2 carries the boolean flag, which the caller in $9 sets to true.
        SlbVmConfigBase.access$4_aroundBody20((SlbVmConfigBase) state[0], (SlbGroupInventory) state[1],
                Conversions.booleanValue(state[2]), (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
