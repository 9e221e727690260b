/*
 * AroundClosure that lets around advice run deleteL2Bridge_aroundBody16 with a raw List and a
 * Completion.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class L2VirtualSwitchNetwork$AjcClosure17 extends AroundClosure { 

  public L2VirtualSwitchNetwork$AjcClosure17(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The List is passed unchecked as a raw type; slots are network, list, Completion, join point.
    L2VirtualSwitchNetwork.deleteL2Bridge_aroundBody16(((L2VirtualSwitchNetwork)state[0]), ((List)state[1]), ((Completion)state[2]), ((JoinPoint)state[3]));
    return null;
  }
}
