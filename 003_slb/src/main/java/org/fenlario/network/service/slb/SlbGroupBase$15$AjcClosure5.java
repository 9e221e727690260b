/*
 * Around-advice closure that resumes SlbGroupBase$15.fail_aroundBody4, which marks the VM-destroy
 * reply as failed and sends it.
 */
package org.fenlario.network.service.slb;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbGroupBase$15$AjcClosure5
  extends AroundClosure
{
  public SlbGroupBase$15$AjcClosure5(Object[] args)
  {
    super(args);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    
    // The completion comes from the run argument array; the error code comes from index 1 of the
    // state captured at construction.
    SlbGroupBase$15.fail_aroundBody4(
      (SlbGroupBase$15)args[0], 
      (ErrorCode)state[1]);
    return null;
  }
}
