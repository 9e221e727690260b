/*
 * AroundClosure that lets around advice run handle_aroundBody8 for an
 * APIUpdateVirtualSwitchUplinkBondingsMsg.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateVirtualSwitchUplinkBondingsMsg;

public class L2VirtualSwitchNetwork$AjcClosure9 extends AroundClosure { 

  public L2VirtualSwitchNetwork$AjcClosure9(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Expects the state array as network, message, join point; a mismatched order throws
    // ClassCastException.
    L2VirtualSwitchNetwork.handle_aroundBody8(((L2VirtualSwitchNetwork)state[0]), ((APIUpdateVirtualSwitchUplinkBondingsMsg)state[1]), ((JoinPoint)state[2]));
    return null;
  }
}
