/*
 * Lets AspectJ around advice run one captured loop step later: run takes the manager, a List, the
 * create message, the WhileCompletion and the join point from state slots 0 to 4 and forwards them
 * to lambda$6_aroundBody30, returning null.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;

public class LambdaCreateHostKernelInterfaceClosure extends AroundClosure {
    public LambdaCreateHostKernelInterfaceClosure(Object[] state) {
      super(state);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
      VirtualSwitchManagerImpl.lambda$6_aroundBody30((VirtualSwitchManagerImpl) state[0], (List) state[1], (CreateHostKernelInterfaceMsg) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]); return null;
    }
  }
