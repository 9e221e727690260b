/*
 * Around-advice closure that forwards its state to
 * SlbVmConfigBase.doRefreshKeepalived_aroundBody16 with a group and a raw List, then returns null.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbGroupInventory;

public class SlbVmConfigBase$AjcClosure17 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 2 is cast to a raw List, so its element type is not checked here.
        SlbVmConfigBase.doRefreshKeepalived_aroundBody16((SlbVmConfigBase) state[0], (SlbGroupInventory) state[1],
                (List) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
