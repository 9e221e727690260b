/*
 * Lets AspectJ around advice run a captured create call later: run casts the manager, the create
 * message, the ReturnValueCompletion and the join point from state and forwards them to
 * doCreateHostKernelInterface_aroundBody0.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;

public class DoCreateHostKernelInterfaceClosure extends AroundClosure {
    public DoCreateHostKernelInterfaceClosure(Object[] state) {
      super(state);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      VirtualSwitchManagerImpl.doCreateHostKernelInterface_aroundBody0((VirtualSwitchManagerImpl) state[0], (CreateHostKernelInterfaceMsg) state[1], (ReturnValueCompletion) state[2], (JoinPoint) state[3]); return null;
    }
  }
