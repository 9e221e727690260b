/*
 * Around-advice closure that forwards its state to
 * SlbVmConfigBase.doRefreshSlbInstanceOnStart_aroundBody8 and returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbGroupInventory;

public class SlbVmConfigBase$AjcClosure9 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Same slot layout as closure 11, but the target here returns nothing.
        SlbVmConfigBase.doRefreshSlbInstanceOnStart_aroundBody8((SlbVmConfigBase) state[0],
                (SlbGroupInventory) state[1], Conversions.booleanValue(state[2]), (Completion) state[3],
                (JoinPoint) state[4]);
        return null;
    }
}
