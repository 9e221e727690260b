/*
 * Bridges the async backup advice to AllocateIpCallback.handleReply, taking the callback from
 * run's arguments and the reply from the captured state, and returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AllocateIpCallbackClosure1 extends AroundClosure {
    public AllocateIpCallbackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        AllocateIpCallback.handleReply(((AllocateIpCallback) args[0]), ((MessageReply) state[1]));
        return null;
    }
}
