/*
 * Bridges the async backup advice to RollbackAllocateCallback.handleReply, taking the callback
 * from run's arguments and the reply from the captured state, then returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class RollbackAllocateCallbackClosure1 extends AroundClosure {
    public RollbackAllocateCallbackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        RollbackAllocateCallback.handleReply(((RollbackAllocateCallback) args[0]), ((MessageReply) state[1]));
        return null;
    }
}
