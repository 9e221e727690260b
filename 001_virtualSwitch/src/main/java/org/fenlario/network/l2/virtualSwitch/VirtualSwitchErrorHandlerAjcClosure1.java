/*
 * Lets the async backup advice around handle reach the plain body: run takes the handler from
 * element 0 of the passed array, and the error code and data map from elements 1 and 2 of the
 * captured state.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VirtualSwitchErrorHandlerAjcClosure1 extends AroundClosure {
    public VirtualSwitchErrorHandlerAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VirtualSwitchErrorHandler.handle_aroundBody0(
                ((VirtualSwitchErrorHandler) args[0]),
                ((ErrorCode) state[1]),
                ((Map) state[2]));
        return null;
    }
}
