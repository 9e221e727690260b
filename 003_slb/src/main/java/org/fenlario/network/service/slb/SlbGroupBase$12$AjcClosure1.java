/*
 * Around-advice closure that resumes SlbGroupBase$12.run_aroundBody0, the step that starts VIP
 * creation for the create-public-VIP task.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SlbGroupBase$12$AjcClosure1
  extends AroundClosure
{
  public SlbGroupBase$12$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // The task is read from the array passed to run, while the chain comes from index 1 of the
    // array captured at construction.
    SlbGroupBase$12.run_aroundBody0(
      (SlbGroupBase$12)args[0], 
      (SyncTaskChain)state[1]);
    return null;
  }
}
