/*
 * AroundClosure through which the AsyncBackupAspect around advice runs the reply-handling body of
 * SlbGroupConfigBase$12$1.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SlbGroupConfigBase$12$1$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigBase$12$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The callback comes from args[0] and the reply from state[1], matching the {this, reply}
        // array built in SlbGroupConfigBase$12$1.run.
        SlbGroupConfigBase$12$1.run_aroundBody0((SlbGroupConfigBase$12$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
