/*
 * AroundClosure that lets around advice run handle_aroundBody10 for an
 * APIUpdateVirtualSwitchUplinkGroupMsg.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkGroupMsg;

public class L2VirtualSwitchNetwork$AjcClosure11 extends AroundClosure { 

  public L2VirtualSwitchNetwork$AjcClosure11(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Expects the state array as network, message, join point; the void body leaves run returning
    // null.
    L2VirtualSwitchNetwork.handle_aroundBody10(((L2VirtualSwitchNetwork)state[0]), ((APIUpdateVirtualSwitchUplinkGroupMsg)state[1]), ((JoinPoint)state[2]));
    return null;
  }
}
