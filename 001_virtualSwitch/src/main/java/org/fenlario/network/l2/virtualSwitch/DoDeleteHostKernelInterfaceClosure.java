/*
 * Lets AspectJ around advice run a captured delete call later: run takes the manager, the delete
 * message, a flag, the Completion and the join point from state and forwards them to
 * doDeleteHostKernelInterface_aroundBody14.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;

public class DoDeleteHostKernelInterfaceClosure extends AroundClosure {
    public DoDeleteHostKernelInterfaceClosure(Object[] state) {
      super(state);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      // The flag in state[2] is boxed and is unboxed with Conversions.booleanValue.
      VirtualSwitchManagerImpl.doDeleteHostKernelInterface_aroundBody14((VirtualSwitchManagerImpl) state[0], (APIDeleteHostKernelInterfaceMsg) state[1], Conversions.booleanValue(state[2]), (Completion) state[3], (JoinPoint) state[4]); return null;
    }
  }
