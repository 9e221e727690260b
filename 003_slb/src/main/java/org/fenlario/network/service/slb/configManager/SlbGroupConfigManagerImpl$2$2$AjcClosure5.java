/*
 * Closure for the innermost fail layer: the completion comes from args[0] and the ErrorCode from
 * state slot 1, and both go to fail_aroundBody4.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbGroupConfigManagerImpl$2$2$AjcClosure5 extends AroundClosure {
    public SlbGroupConfigManagerImpl$2$2$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigManagerImpl$2$2.fail_aroundBody4((SlbGroupConfigManagerImpl$2$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
