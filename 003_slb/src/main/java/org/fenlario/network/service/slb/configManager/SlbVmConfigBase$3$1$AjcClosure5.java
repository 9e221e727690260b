/*
 * An around-closure that passes the callback from args[0] and the ErrorCode from state[1] to
 * SlbVmConfigBase$3$1.fail_aroundBody4.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigBase$3$1$AjcClosure5 extends AroundClosure {
    public SlbVmConfigBase$3$1$AjcClosure5(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$3$1.fail_aroundBody4((SlbVmConfigBase$3$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
