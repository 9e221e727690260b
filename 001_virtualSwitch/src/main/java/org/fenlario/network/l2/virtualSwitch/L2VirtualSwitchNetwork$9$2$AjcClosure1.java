/*
 * Around closure for the loop completion L2VirtualSwitchNetwork$9$2. run calls that class's
 * done_aroundBody0 with the completion taken from args[0] and the error list taken from state[1].
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class L2VirtualSwitchNetwork$9$2$AjcClosure1 extends AroundClosure {
  public L2VirtualSwitchNetwork$9$2$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    L2VirtualSwitchNetwork$9$2.done_aroundBody0((L2VirtualSwitchNetwork$9$2) args[0], (ErrorCodeList) state[1]);
    return null;
  }
}
