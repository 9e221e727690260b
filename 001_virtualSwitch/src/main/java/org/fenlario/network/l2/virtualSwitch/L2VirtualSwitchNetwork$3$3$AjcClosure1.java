/*
 * Around-advice closure that takes the completion from args[0] and the error list from state[1],
 * calls L2VirtualSwitchNetwork$3$3.done_aroundBody0 and returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class L2VirtualSwitchNetwork$3$3$AjcClosure1
  extends AroundClosure
{
  public L2VirtualSwitchNetwork$3$3$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    L2VirtualSwitchNetwork$3$3.done_aroundBody0((L2VirtualSwitchNetwork$3$3)args[0], (ErrorCodeList)state[1]);return null;
  }
}
