/*
 * Closure whose run casts the first element of the array passed to run to
 * SlbGroupConfigManagerImpl$5 and calls its success_aroundBody0.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigManagerImpl$5$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigManagerImpl$5$AjcClosure1(Object[] args) {
      super(args);
    }
    public Object run(Object[] args) {
      Object[] state = this.state;
      SlbGroupConfigManagerImpl$5.success_aroundBody0((SlbGroupConfigManagerImpl$5)args[0]);
      return null;
    }
}
