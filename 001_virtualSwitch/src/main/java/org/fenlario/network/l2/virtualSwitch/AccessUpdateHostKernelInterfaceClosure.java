/*
 * Lets AspectJ around advice run a captured update call later: run casts the manager, the update
 * message, the Completion and the join point from state slots 0 to 3 and forwards them to
 * access$6_aroundBody24.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;

public class AccessUpdateHostKernelInterfaceClosure extends AroundClosure {
    public AccessUpdateHostKernelInterfaceClosure(Object[] state) {
      super(state);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      VirtualSwitchManagerImpl.access$6_aroundBody24((VirtualSwitchManagerImpl) state[0], (APIUpdateHostKernelInterfaceMsg) state[1], (Completion) state[2], (JoinPoint) state[3]); return null;
    }
  }
