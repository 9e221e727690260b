/*
 * Around-advice closure that resumes SlbGroupBase$2$1.run_aroundBody0, passing it a message reply.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SlbGroupBase$2$1$AjcClosure1
  extends AroundClosure
{
  public SlbGroupBase$2$1$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // The callback comes from the array passed to run; the MessageReply comes from index 1 of the
    // state captured at construction.
    SlbGroupBase$2$1.run_aroundBody0(
      (SlbGroupBase$2$1)args[0], 
      (MessageReply)state[1]);
    return null;
  }
}
