/*
 * Lets the around advice resume a reply callback: run takes the callback from args[0] and the
 * reply from state[1] and calls VirtualSwitchManagerImpl$11$1.run_aroundBody0.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VirtualSwitchManagerImpl$11$1$AjcClosure1 extends AroundClosure {
    public VirtualSwitchManagerImpl$11$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VirtualSwitchManagerImpl$11$1.run_aroundBody0((VirtualSwitchManagerImpl$11$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
