/*
 * Around closure through which an AspectJ around advice proceeds into
 * SlbGroupBase.doCreateSlbVip_aroundBody10. It unpacks the group, create message, reply,
 * completion and join point stored in its state array, and always returns null.
 */
package org.fenlario.network.service.slb;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SlbGroupBase$AjcClosure11 extends AroundClosure {
    public SlbGroupBase$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupBase.doCreateSlbVip_aroundBody10((SlbGroupBase) state[0], (SlbCreatePublicVipMsg) state[1], (SlbCreatePublicVipReply) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
