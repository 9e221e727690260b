/*
 * Carries the callback and its reply into the around advice. When the advice proceeds, run passes
 * them to AllocateIpAndRecordCallback.handleReply and returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class AllocateIpAndRecordCallbackClosure1 extends AroundClosure {
    public AllocateIpAndRecordCallbackClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from the array handed to run, and the reply from the array captured
        // at construction.
        AllocateIpAndRecordCallback.handleReply(((AllocateIpAndRecordCallback) args[0]), ((MessageReply) state[1]));
        return null;
    }
}
