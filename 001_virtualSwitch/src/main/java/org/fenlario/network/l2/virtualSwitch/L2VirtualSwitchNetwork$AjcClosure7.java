/*
 * AroundClosure that lets around advice run handle_aroundBody6 for an
 * APIDetachL2NetworkFromHostMsg.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.network.l2.APIDetachL2NetworkFromHostMsg;

public class L2VirtualSwitchNetwork$AjcClosure7 extends AroundClosure { 

  public L2VirtualSwitchNetwork$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // State slots are network, message, join point; run returns null because the body is void.
    L2VirtualSwitchNetwork.handle_aroundBody6(((L2VirtualSwitchNetwork)state[0]), ((APIDetachL2NetworkFromHostMsg)state[1]), ((JoinPoint)state[2]));
    return null;
  }
}
