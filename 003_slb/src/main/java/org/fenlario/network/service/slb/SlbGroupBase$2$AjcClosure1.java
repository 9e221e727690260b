/*
 * Around-advice closure for the deletion body in SlbGroupBase$2: run() reads the flow, VIP uuid,
 * iteration handle and join point from state slots 0 to 3, the order deleteVip fills them in, and
 * calls deleteVip_aroundBody0.
 */
package org.fenlario.network.service.slb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class SlbGroupBase$2$AjcClosure1 extends AroundClosure {
    public SlbGroupBase$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupBase$2.deleteVip_aroundBody0(
                (SlbGroupBase$2) state[0],
                (String) state[1],
                (WhileCompletion) state[2],
                (JoinPoint) state[3]
                );
        return null;
    }
}
