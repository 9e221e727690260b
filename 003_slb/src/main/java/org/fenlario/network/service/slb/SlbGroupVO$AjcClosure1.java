/*
 * Around closure through which OwnedByAccountAspect proceeds into
 * SlbGroupVO.getAccountUuid_aroundBody0, taking the VO from the first run argument.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupVO$AjcClosure1 extends AroundClosure {
    public SlbGroupVO$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return SlbGroupVO.getAccountUuid_aroundBody0((SlbGroupVO) args[0]);
    }
}
