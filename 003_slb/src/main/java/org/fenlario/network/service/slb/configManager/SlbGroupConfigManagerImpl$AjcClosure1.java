/*
 * Around-closure that unpacks its stored state into the arguments of
 * executeSlbGroupConfigTask_aroundBody0. The order is: index 0 the manager, 1 the SLB VM
 * inventory, 2 and 3 two strings, 4 a boxed boolean unwrapped by Conversions.booleanValue, 5 the
 * Completion and 6 the JoinPoint. It returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

public class SlbGroupConfigManagerImpl$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigManagerImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigManagerImpl.executeSlbGroupConfigTask_aroundBody0((SlbGroupConfigManagerImpl) state[0], (org.fenlario.network.service.slb.SlbVmInstanceInventory) state[1], (String) state[2], (String) state[3], org.aspectj.runtime.internal.Conversions.booleanValue(state[4]), (Completion) state[5], (org.aspectj.lang.JoinPoint) state[6]);
        return null;
    }
}
