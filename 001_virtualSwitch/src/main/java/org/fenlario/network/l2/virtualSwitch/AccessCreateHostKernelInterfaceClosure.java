/*
 * Lets AspectJ around advice run a captured call later: the state array holds the manager, the
 * create message, the ReturnValueCompletion and the join point, and run casts each slot and
 * forwards them to access$5_aroundBody22, returning null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;

public class AccessCreateHostKernelInterfaceClosure extends AroundClosure {
    public AccessCreateHostKernelInterfaceClosure(Object[] state) {
      super(state);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      VirtualSwitchManagerImpl.access$5_aroundBody22((VirtualSwitchManagerImpl) state[0], (CreateHostKernelInterfaceMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]); return null;
    }
  }
