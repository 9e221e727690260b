/*
 * AroundClosure that lets around advice run handle_aroundBody0 for an
 * APIAttachL2NetworkToClusterMsg.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;

public class L2VirtualSwitchNetwork$AjcClosure1 extends AroundClosure { 

  public L2VirtualSwitchNetwork$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // State slots are network, message, join point in that order; a different order fails the
    // casts.
    L2VirtualSwitchNetwork.handle_aroundBody0(((L2VirtualSwitchNetwork)state[0]), ((APIAttachL2NetworkToClusterMsg)state[1]), ((JoinPoint)state[2]));
    return null;
  }
}
