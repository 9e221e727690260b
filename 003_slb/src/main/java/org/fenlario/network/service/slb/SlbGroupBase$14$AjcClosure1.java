/*
 * Around-advice closure that resumes SlbGroupBase$14.done_aroundBody0, the step that finishes
 * after the VIP-creation iterations.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SlbGroupBase$14$AjcClosure1
  extends AroundClosure
{
  public SlbGroupBase$14$AjcClosure1(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // The completion comes from the run arguments; the ErrorCodeList comes from index 1 of the
    // state captured at construction.
    SlbGroupBase$14.done_aroundBody0(
      (SlbGroupBase$14)args[0], 
      (ErrorCodeList)state[1]);
    return null;
  }
}
