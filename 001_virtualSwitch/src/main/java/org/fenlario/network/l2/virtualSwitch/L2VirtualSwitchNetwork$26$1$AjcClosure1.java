/*
 * Around closure for the reply handler L2VirtualSwitchNetwork$26$1. run calls that class's
 * run_aroundBody0 with the handler taken from args[0] and the reply taken from state[1].
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class L2VirtualSwitchNetwork$26$1$AjcClosure1 extends AroundClosure {
    public L2VirtualSwitchNetwork$26$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        L2VirtualSwitchNetwork$26$1.run_aroundBody0((L2VirtualSwitchNetwork$26$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
