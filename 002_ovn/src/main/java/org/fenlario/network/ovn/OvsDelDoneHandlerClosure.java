/*
 * Closure that calls OvsDelDoneHandler.handleDone with the handler from its run arguments and the
 * data map from slot 1 of its captured state.
 */
package org.fenlario.network.ovn;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class OvsDelDoneHandlerClosure extends AroundClosure {
    public OvsDelDoneHandlerClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
      Object[] state = super.getState();
      OvsDelDoneHandler.handleDone((OvsDelDoneHandler) args[0],(Map) state[1]);
      return null;
    }
}
