/*
 * Around-closure used by $6.fail(). It takes the callback from args[0] and the ErrorCode from
 * stored state index 1, then calls fail_aroundBody6, which adds the single-call layer. It returns
 * null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbGroupConfigManagerImpl$6$AjcClosure7 extends AroundClosure {
    public SlbGroupConfigManagerImpl$6$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigManagerImpl$6.fail_aroundBody6((SlbGroupConfigManagerImpl$6) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
