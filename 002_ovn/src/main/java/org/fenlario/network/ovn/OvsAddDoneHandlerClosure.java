/*
 * Closure that calls OvsAddDoneHandler.handleDone with the handler taken from its run arguments
 * and the data map taken from slot 1 of its captured state.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class OvsAddDoneHandlerClosure extends AroundClosure {
    public OvsAddDoneHandlerClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
      Object[] state = super.getState();
      OvsAddDoneHandler.handleDone((OvsAddDoneHandler) args[0],(Map) state[1]);
      return null;
    }
}
