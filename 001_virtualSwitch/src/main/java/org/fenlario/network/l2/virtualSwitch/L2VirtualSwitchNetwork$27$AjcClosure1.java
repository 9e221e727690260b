/*
 * Closure the async backup aspect calls to run the done handler's body, passing the handler from
 * args[0] and the data map from state slot 1.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class L2VirtualSwitchNetwork$27$AjcClosure1 extends AroundClosure { 
    public L2VirtualSwitchNetwork$27$AjcClosure1 (Object[] args) { 
        super(args); 
    } 
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        L2VirtualSwitchNetwork$27.handle_aroundBody0((L2VirtualSwitchNetwork$27) args[0], (Map) state[1]);
        return null;
    }
}
