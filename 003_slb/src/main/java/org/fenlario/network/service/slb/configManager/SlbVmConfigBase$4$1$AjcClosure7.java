/*
 * Closure that fail() passes to AsyncBackupAspect; it reads the callback from args[0] and the
 * error from state[1], then calls fail_aroundBody6.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbVmConfigBase$4$1$AjcClosure7 extends AroundClosure {
    public SlbVmConfigBase$4$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$4$1.fail_aroundBody6((SlbVmConfigBase$4$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
