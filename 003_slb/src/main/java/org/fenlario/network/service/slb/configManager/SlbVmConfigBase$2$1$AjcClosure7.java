/*
 * An around-closure handed to the async-backup advice on fail. Its run calls fail_aroundBody6,
 * which wraps the failure body in the single-call guard.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigBase$2$1$AjcClosure7 extends AroundClosure {
    public SlbVmConfigBase$2$1$AjcClosure7(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$2$1.fail_aroundBody6((SlbVmConfigBase$2$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
