/*
 * Closure the async backup aspect calls to run the error handler's body. It passes the handler
 * from args[0], the error code from state slot 1 and the data map from slot 2, and returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class L2VirtualSwitchNetwork$28$AjcClosure1 extends AroundClosure { 
    public L2VirtualSwitchNetwork$28$AjcClosure1 (Object[] args) { 
        super(args); 
    } 
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        L2VirtualSwitchNetwork$28.handle_aroundBody0((L2VirtualSwitchNetwork$28) args[0], (ErrorCode) state[1],
                (Map) state[2]);
        return null;
    }
}
