/*
 * Lets AspectJ around advice run a captured update call later: run takes the manager, the update
 * message, a flag, the Completion and the join point from state and forwards them to
 * doUpdateHostKernelInterface_aroundBody10.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;

public class DoUpdateHostKernelInterfaceClosure extends AroundClosure {
    public DoUpdateHostKernelInterfaceClosure(Object[] state) {
      super(state);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      // The flag in state[2] is boxed and is unboxed with Conversions.booleanValue.
      VirtualSwitchManagerImpl.doUpdateHostKernelInterface_aroundBody10((VirtualSwitchManagerImpl) state[0], (APIUpdateHostKernelInterfaceMsg) state[1], Conversions.booleanValue(state[2]), (Completion) state[3], (JoinPoint) state[4]); return null;
    }
  }
