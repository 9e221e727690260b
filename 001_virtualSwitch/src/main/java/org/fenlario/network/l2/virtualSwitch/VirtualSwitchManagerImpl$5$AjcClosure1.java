/*
 * Around closure for the flow error handler. When the around advice proceeds, run casts the
 * receiver from args and the error code and data map from the captured state, then calls the
 * static handler body.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VirtualSwitchManagerImpl$5$AjcClosure1 extends AroundClosure {
    public VirtualSwitchManagerImpl$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(java.lang.Object[] args) {
        // invokes the woven handler body with the captured arguments
        Object[] state = super.state;
        VirtualSwitchManagerImpl$5.handle_aroundBody0((VirtualSwitchManagerImpl$5) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
