/*
 * Lets AspectJ around advice run a captured update call that carries a flag: run takes the
 * manager, the update message, the flag, the Completion and the join point from state and forwards
 * them to access$14_aroundBody28.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;

public class AccessUpdateHostKernelInterfaceFlagClosure extends AroundClosure {
    public AccessUpdateHostKernelInterfaceFlagClosure(Object[] state) {
      super(state);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      // state[2] holds the flag boxed, and Conversions.booleanValue turns it back into a boolean
      // before the call.
      VirtualSwitchManagerImpl.access$14_aroundBody28((VirtualSwitchManagerImpl) state[0], (APIUpdateHostKernelInterfaceMsg) state[1], Conversions.booleanValue(state[2]), (Completion) state[3], (JoinPoint) state[4]); return null;
    }
  }
