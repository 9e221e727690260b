/*
 * Closure the async backup aspect calls to run the bonding-update reply callback's body, passing
 * the callback from args[0] and the reply from state slot 1.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class L2VirtualSwitchNetwork$29$1$AjcClosure1 extends AroundClosure { 
    public L2VirtualSwitchNetwork$29$1$AjcClosure1 (Object[] args) { 
        super(args); 
    } 
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        L2VirtualSwitchNetwork$29$1.run_aroundBody0((L2VirtualSwitchNetwork$29$1) args[0], (MessageReply) state[1]);
        return null;
    }
}
