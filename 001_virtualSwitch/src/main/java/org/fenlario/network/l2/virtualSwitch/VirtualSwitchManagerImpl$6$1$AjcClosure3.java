/*
 * Outer success closure given to the async-backup around advice. Proceeding runs
 * success_aroundBody2, which in turn wraps the real success body in the single-call advice.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

public class VirtualSwitchManagerImpl$6$1$AjcClosure3 extends AroundClosure {
    public VirtualSwitchManagerImpl$6$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VirtualSwitchManagerImpl$6$1.success_aroundBody2((VirtualSwitchManagerImpl$6$1) args[0], (HostKernelInterfaceVO) state[1]);
        return null;
    }
}
