/*
 * Closure that an around advice calls to resume the reply handling of SlbGroupBase$1$1: run casts
 * args[0] to the callback and state[1] to the reply, and always returns null.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public
class SlbGroupBase$1$1$AjcClosure1 extends AroundClosure {

    public SlbGroupBase$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        SlbGroupBase$1$1.run_aroundBody0((SlbGroupBase$1$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
