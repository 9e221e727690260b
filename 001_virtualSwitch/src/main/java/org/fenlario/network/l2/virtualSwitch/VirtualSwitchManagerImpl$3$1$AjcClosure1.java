/*
 * AspectJ around-closure that lets the advice run the callback's body. Element 0 of the argument
 * array is the callback, and state slot 1 holds the bus reply.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class VirtualSwitchManagerImpl$3$1$AjcClosure1 extends AroundClosure {
    public VirtualSwitchManagerImpl$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VirtualSwitchManagerImpl$3$1.run_aroundBody0((VirtualSwitchManagerImpl$3$1) args[0], (MessageReply) this.state[1]);
        return null;
    }
}
