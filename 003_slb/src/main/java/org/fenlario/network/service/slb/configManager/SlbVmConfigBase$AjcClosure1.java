/*
 * Around-advice closure that unpacks its state array into typed arguments for
 * SlbVmConfigBase.refreshListeners_aroundBody0 and returns null.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class SlbVmConfigBase$AjcClosure1 extends AroundClosure {
    public SlbVmConfigBase$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 3 is unboxed with Conversions.longValue; the slot order must match the array the
        // calling advice site builds.
        SlbVmConfigBase.refreshListeners_aroundBody0((SlbVmConfigBase) state[0], (List) state[1], (Map) state[2],
                Conversions.longValue(state[3]), (Completion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
