/*
 * Around-advice closure that takes the callback from args[0] and the reply from state[1], calls
 * L2VirtualSwitchNetwork$3$2.run_aroundBody0 and returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class L2VirtualSwitchNetwork$3$2$AjcClosure1
  extends AroundClosure
{
  public L2VirtualSwitchNetwork$3$2$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    L2VirtualSwitchNetwork$3$2.run_aroundBody0((L2VirtualSwitchNetwork$3$2)args[0], (MessageReply)state[1]);return null;
  }
}
