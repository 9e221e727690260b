/*
 * AroundClosure that lets around advice run handle_aroundBody2 for an APIAttachL2NetworkToHostMsg.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.network.l2.APIAttachL2NetworkToHostMsg;

public class L2VirtualSwitchNetwork$AjcClosure3 extends AroundClosure { 

  public L2VirtualSwitchNetwork$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // State slots are network, message, join point; run returns null because the body is void.
    L2VirtualSwitchNetwork.handle_aroundBody2(((L2VirtualSwitchNetwork)state[0]), ((APIAttachL2NetworkToHostMsg)state[1]), ((JoinPoint)state[2]));
    return null;
  }
}
