/*
 * Around-advice closure for the detach step of L2VirtualSwitchNetwork$3. It reads the flow, the
 * API message, the port group uuid, the While completion and the join point from state slots 0 to
 * 4, calls lambda$0_aroundBody0 with them and returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;

public class L2VirtualSwitchNetwork$3$AjcClosure1
  extends AroundClosure
{
  public L2VirtualSwitchNetwork$3$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    L2VirtualSwitchNetwork$3.lambda$0_aroundBody0((L2VirtualSwitchNetwork$3)state[0], (APIAttachL2NetworkToClusterMsg)state[1], (String)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);return null;
  }
}
