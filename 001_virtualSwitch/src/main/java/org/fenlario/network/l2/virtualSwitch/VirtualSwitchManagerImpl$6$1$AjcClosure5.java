/*
 * Innermost failure closure. Proceeding from the single-call around advice runs fail_aroundBody4,
 * which stores the error in the reply, sends it and advances the chain.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VirtualSwitchManagerImpl$6$1$AjcClosure5 extends AroundClosure {
    public VirtualSwitchManagerImpl$6$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VirtualSwitchManagerImpl$6$1.fail_aroundBody4((VirtualSwitchManagerImpl$6$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
