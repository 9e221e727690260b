/*
 * Innermost success closure. When the single-call around advice proceeds, it unpacks the
 * completion and the kernel interface record and runs success_aroundBody0, which replies to the
 * message and advances the chain.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

public class VirtualSwitchManagerImpl$6$1$AjcClosure1 extends AroundClosure {
    public VirtualSwitchManagerImpl$6$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(java.lang.Object[] args) {
        Object[] state = super.state;
        VirtualSwitchManagerImpl$6$1.success_aroundBody0((VirtualSwitchManagerImpl$6$1) args[0], (HostKernelInterfaceVO) state[1]);
        return null;
    }
}
