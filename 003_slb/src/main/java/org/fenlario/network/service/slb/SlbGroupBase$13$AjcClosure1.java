/*
 * Around-advice closure that resumes SlbGroupBase$13.run_aroundBody0, the handler for one
 * VIP-creation reply.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SlbGroupBase$13$AjcClosure1
  extends AroundClosure
{
  public SlbGroupBase$13$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // The callback comes from the run arguments; the MessageReply comes from index 1 of the state
    // captured at construction.
    SlbGroupBase$13.run_aroundBody0(
      (SlbGroupBase$13)args[0], 
      (MessageReply)state[1]);
    return null;
  }
}
