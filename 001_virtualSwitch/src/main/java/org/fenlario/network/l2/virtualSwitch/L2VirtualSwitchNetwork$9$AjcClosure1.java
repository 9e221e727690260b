/*
 * AroundClosure that lets AsyncSafeAspect's around advice run attachPortGroup's body for one
 * port-group uuid.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.network.l2.APIAttachL2NetworkToHostMsg;

public class L2VirtualSwitchNetwork$9$AjcClosure1 extends AroundClosure { 

  public L2VirtualSwitchNetwork$9$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Slot order must match the array built in attachPortGroup (flow, API message, context, uuid,
    // while completion, join point), or the casts throw ClassCastException.
    L2VirtualSwitchNetwork$9.lambda$0_aroundBody0(((L2VirtualSwitchNetwork$9)state[0]), ((APIAttachL2NetworkToHostMsg)state[1]), ((L2VirtualSwitchNetwork.AttachContext)state[2]), ((String)state[3]), ((WhileCompletion)state[4]), ((JoinPoint)state[5]));
    return null;
  }
}
