/*
 * Closure that AsyncBackupAspect runs for a destroy reply; it pulls out the callback and the reply
 * and calls run_aroundBody0.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SlbGroupConfigBase$6$1$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigBase$6$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigBase$6$1.run_aroundBody0((SlbGroupConfigBase$6$1)args[0], (MessageReply)state[1]);
        return null;
    }
}
