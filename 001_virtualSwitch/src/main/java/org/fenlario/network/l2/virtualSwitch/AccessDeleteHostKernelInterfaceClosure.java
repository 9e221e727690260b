/*
 * Lets AspectJ around advice run a captured delete call later: run takes the manager, the delete
 * message, a flag, the Completion and the join point from the state array and forwards them to
 * access$7_aroundBody26.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.network.l2.virtualSwitch.header.APIDeleteHostKernelInterfaceMsg;

public class AccessDeleteHostKernelInterfaceClosure extends AroundClosure {
    public AccessDeleteHostKernelInterfaceClosure(Object[] state) {
      super(state);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      // The flag is stored boxed in state[2], so Conversions.booleanValue unboxes it before the
      // call.
      VirtualSwitchManagerImpl.access$7_aroundBody26((VirtualSwitchManagerImpl) state[0], (APIDeleteHostKernelInterfaceMsg) state[1], Conversions.booleanValue(state[2]), (Completion) state[3], (JoinPoint) state[4]); return null;
    }
  }
