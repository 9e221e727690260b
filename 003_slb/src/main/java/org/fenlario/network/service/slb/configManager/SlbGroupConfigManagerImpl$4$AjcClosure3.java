/*
 * Closure whose run casts the first element of the array passed to run and calls
 * success_aroundBody2, which goes on through CompletionSingleCallAspect.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigManagerImpl$4$AjcClosure3 extends AroundClosure {
    public SlbGroupConfigManagerImpl$4$AjcClosure3(Object[] args) {
      super(args);
    }
    public Object run(Object[] args) {
      Object[] state = this.state;
      SlbGroupConfigManagerImpl$4.success_aroundBody2((SlbGroupConfigManagerImpl$4)args[0]);
      return null;
    }
}
