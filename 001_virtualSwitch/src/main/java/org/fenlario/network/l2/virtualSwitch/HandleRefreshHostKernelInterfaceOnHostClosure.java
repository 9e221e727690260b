/*
 * Lets AspectJ around advice run a captured handler later: run casts the manager, the
 * RefreshHostKernelInterfaceOnHostMsg and the join point from state slots 0 to 2 and forwards them
 * to handle_aroundBody20, returning null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.network.l2.virtualSwitch.header.RefreshHostKernelInterfaceOnHostMsg;

public class HandleRefreshHostKernelInterfaceOnHostClosure extends AroundClosure {
    public HandleRefreshHostKernelInterfaceOnHostClosure(Object[] state) {
      super(state);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      VirtualSwitchManagerImpl.handle_aroundBody20((VirtualSwitchManagerImpl) state[0], (RefreshHostKernelInterfaceOnHostMsg) state[1], (JoinPoint) state[2]); return null;
    }
  }
