/*
 * Around-closure that rebuilds the call to startAsyncRefreshAllTask_aroundBody2 from its stored
 * state. The order is: index 0 the manager, 1 the SLB group inventory, 2 the SLB VM inventory, 3 a
 * boxed boolean unwrapped by Conversions.booleanValue, 4 the Completion and 5 the JoinPoint. Any
 * change to the order of that state array must be matched here. It returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.slb.SlbGroupInventory;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;

public class SlbGroupConfigManagerImpl$AjcClosure3 extends AroundClosure {
    public SlbGroupConfigManagerImpl$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigManagerImpl.startAsyncRefreshAllTask_aroundBody2((SlbGroupConfigManagerImpl) state[0], (org.fenlario.network.service.slb.SlbGroupInventory) state[1], (org.fenlario.network.service.slb.SlbVmInstanceInventory) state[2], org.aspectj.runtime.internal.Conversions.booleanValue(state[3]), (Completion) state[4], (org.aspectj.lang.JoinPoint) state[5]);
        return null;
    }
}
