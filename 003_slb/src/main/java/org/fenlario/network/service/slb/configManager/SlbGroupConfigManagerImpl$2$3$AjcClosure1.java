/*
 * Closure for $2$3.done: it passes the instance from args[0] and the ErrorCodeList from state slot
 * 1 to done_aroundBody0.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SlbGroupConfigManagerImpl$2$3$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigManagerImpl$2$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigManagerImpl$2$3.done_aroundBody0((SlbGroupConfigManagerImpl$2$3) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
