/*
 * Around-advice closure that resumes SlbGroupBase$12.run_aroundBody2, which wraps the task body in
 * LogSafeAspect around advice.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SlbGroupBase$12$AjcClosure3
  extends AroundClosure
{
  public SlbGroupBase$12$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // The target task comes from the run argument array; the SyncTaskChain comes from index 1 of
    // the captured state.
    SlbGroupBase$12.run_aroundBody2(
      (SlbGroupBase$12)args[0], 
      (SyncTaskChain)state[1]);
    return null;
  }
}
