/*
 * AroundClosure that lets around advice run deleteL2Network_aroundBody12 with its Boolean flag and
 * Completion.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class L2VirtualSwitchNetwork$AjcClosure13 extends AroundClosure { 

  public L2VirtualSwitchNetwork$AjcClosure13(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Four state slots: network, Boolean, Completion, join point; order must match the caller's
    // array.
    L2VirtualSwitchNetwork.deleteL2Network_aroundBody12(((L2VirtualSwitchNetwork)state[0]), ((Boolean)state[1]), ((Completion)state[2]), ((JoinPoint)state[3]));
    return null;
  }
}
