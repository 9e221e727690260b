/*
 * Around-closure for the innermost failure step. It takes the $6 callback from args[0] and the
 * ErrorCode from index 1 of its stored state, then calls fail_aroundBody4. It returns null.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbGroupConfigManagerImpl$6$AjcClosure5 extends AroundClosure {
    public SlbGroupConfigManagerImpl$6$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigManagerImpl$6.fail_aroundBody4((SlbGroupConfigManagerImpl$6) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]);
        return null;
    }
}
