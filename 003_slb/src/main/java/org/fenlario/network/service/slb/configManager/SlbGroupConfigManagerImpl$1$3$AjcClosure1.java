/*
 * Lets an AspectJ around advice run the done body of SlbGroupConfigManagerImpl$1$3: run takes that
 * object from args[0] and the ErrorCodeList from state index 1.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SlbGroupConfigManagerImpl$1$3$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigManagerImpl$1$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupConfigManagerImpl$1$3.done_aroundBody0((SlbGroupConfigManagerImpl$1$3) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
