/*
 * Lets the async-safe around advice resume sendReturnIp: run unpacks the flow, the ReturnIpMsg,
 * the WhileCompletion and the JoinPoint from state[0] to state[3] and calls
 * sendReturnIp_aroundBody0 with them.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.network.l3.ReturnIpMsg;

public class VirtualSwitchManagerImpl$11$AjcClosure1 extends AroundClosure {
    public VirtualSwitchManagerImpl$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VirtualSwitchManagerImpl$11.sendReturnIp_aroundBody0((VirtualSwitchManagerImpl$11) state[0], (ReturnIpMsg) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
