/*
 * Around-advice closure that resumes SlbGroupBase$15.fail_aroundBody6, which adds
 * CompletionSingleCallAspect advice before the failure reply.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbGroupBase$15$AjcClosure7
  extends AroundClosure
{
  public SlbGroupBase$15$AjcClosure7(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // The completion comes from the run argument array; the error code comes from index 1 of the
    // state captured at construction.
    SlbGroupBase$15.fail_aroundBody6(
      (SlbGroupBase$15)args[0], 
      (ErrorCode)state[1]);
    return null;
  }
}
