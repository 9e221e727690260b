/*
 * Around-advice closure that resumes SlbGroupBase$15.success_aroundBody2, which adds
 * CompletionSingleCallAspect advice around the reply.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupBase$15$AjcClosure3
  extends AroundClosure
{
  public SlbGroupBase$15$AjcClosure3(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // The completion is read from the array passed to run, not from the captured state.
    SlbGroupBase$15.success_aroundBody2(
      (SlbGroupBase$15)args[0]);
    return null;
  }
}
