/*
 * AroundClosure that lets around advice run handle_aroundBody14 for an L2NetworkDeletionMsg.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.network.l2.L2NetworkDeletionMsg;

public class L2VirtualSwitchNetwork$AjcClosure15 extends AroundClosure { 

  public L2VirtualSwitchNetwork$AjcClosure15(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // State slots are network, deletion message, join point; a mismatched order fails the casts.
    L2VirtualSwitchNetwork.handle_aroundBody14(((L2VirtualSwitchNetwork)state[0]), ((L2NetworkDeletionMsg)state[1]), ((JoinPoint)state[2]));
    return null;
  }
}
