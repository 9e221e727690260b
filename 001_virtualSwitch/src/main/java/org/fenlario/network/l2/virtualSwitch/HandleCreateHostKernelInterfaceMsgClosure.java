/*
 * Lets AspectJ around advice run a captured handler later: run casts the manager, the
 * CreateHostKernelInterfaceMsg and the join point from state slots 0 to 2 and forwards them to
 * handle_aroundBody2, returning null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;

public class HandleCreateHostKernelInterfaceMsgClosure extends AroundClosure {
    public HandleCreateHostKernelInterfaceMsgClosure(Object[] state) {
      super(state);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      VirtualSwitchManagerImpl.handle_aroundBody2((VirtualSwitchManagerImpl) state[0], (CreateHostKernelInterfaceMsg) state[1], (JoinPoint) state[2]); return null;
    }
  }
