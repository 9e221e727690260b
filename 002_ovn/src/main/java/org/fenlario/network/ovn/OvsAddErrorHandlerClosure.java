/*
 * Closure that calls OvsAddErrorHandler.handleError with the handler from its run arguments and
 * the ErrorCode and data map from slots 1 and 2 of its captured state.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvsAddErrorHandlerClosure extends AroundClosure {
    public OvsAddErrorHandlerClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
      Object[] state = super.getState();
      OvsAddErrorHandler.handleError((OvsAddErrorHandler) args[0],(ErrorCode) state[1],(Map) state[2]);
      return null;
    }
}
