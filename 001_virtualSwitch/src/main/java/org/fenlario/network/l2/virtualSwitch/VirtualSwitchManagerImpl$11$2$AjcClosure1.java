/*
 * Lets the around advice resume the While completion: run takes the completion from args[0] and
 * the error list from state[1] and calls VirtualSwitchManagerImpl$11$2.done_aroundBody0.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VirtualSwitchManagerImpl$11$2$AjcClosure1 extends AroundClosure {
    public VirtualSwitchManagerImpl$11$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VirtualSwitchManagerImpl$11$2.done_aroundBody0((VirtualSwitchManagerImpl$11$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
