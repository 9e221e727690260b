/*
 * Closure whose run casts the first element of the array passed to run to
 * SlbGroupConfigManagerImpl$3 and calls success_aroundBody0, the map removal step.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigManagerImpl$3$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigManagerImpl$3$AjcClosure1(Object[] args) {
      super(args);
    }
    public Object run(Object[] args) {
      Object[] state = this.state;
      SlbGroupConfigManagerImpl$3.success_aroundBody0((SlbGroupConfigManagerImpl$3)args[0]);
      return null;
    }
}
