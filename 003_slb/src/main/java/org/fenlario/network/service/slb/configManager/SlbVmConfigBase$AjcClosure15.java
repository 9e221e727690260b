/*
 * Around-advice closure that forwards its state to SlbVmConfigBase.configSyncTask_aroundBody14 and
 * returns that method's result to the advice.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbGroupInventory;

public class SlbVmConfigBase$AjcClosure15 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Four state slots: outer object, group, completion and join point.
        return SlbVmConfigBase.configSyncTask_aroundBody14((SlbVmConfigBase) state[0], (SlbGroupInventory) state[1],
                (Completion) state[2], (JoinPoint) state[3]);
    }
}
