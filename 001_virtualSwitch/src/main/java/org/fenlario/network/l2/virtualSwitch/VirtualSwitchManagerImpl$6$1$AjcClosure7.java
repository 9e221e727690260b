/*
 * Outer failure closure given to the async-backup around advice. Proceeding runs fail_aroundBody6,
 * which wraps the real failure body in the single-call advice.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VirtualSwitchManagerImpl$6$1$AjcClosure7 extends AroundClosure {
    public VirtualSwitchManagerImpl$6$1$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VirtualSwitchManagerImpl$6$1.fail_aroundBody6((VirtualSwitchManagerImpl$6$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
