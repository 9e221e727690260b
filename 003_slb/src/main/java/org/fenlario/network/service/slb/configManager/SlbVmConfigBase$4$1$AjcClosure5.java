/*
 * Innermost closure of the failure path; run casts args[0] to the callback and state[1] to the
 * ErrorCode, then calls fail_aroundBody4.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigBase$4$1$AjcClosure5 extends AroundClosure {
    public SlbVmConfigBase$4$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$4$1.fail_aroundBody4((SlbVmConfigBase$4$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
