/*
 * An AspectJ AroundClosure for refreshListeners: run unpacks the SlbGroupConfigBase,
 * LoadBalancerStruct, Completion and JoinPoint from state slots 0 to 3, calls
 * refreshListeners_aroundBody0, and returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.network.service.lb.LoadBalancerStruct;

public class SlbGroupConfigBase$AjcClosure1 extends AroundClosure {

    public SlbGroupConfigBase$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigBase.refreshListeners_aroundBody0((SlbGroupConfigBase) state[0], (LoadBalancerStruct) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
