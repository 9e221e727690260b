/*
 * Closure whose run takes the completion from the first element of the array passed to run and the
 * ErrorCode from stored state slot 1, then calls fail_aroundBody6.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbGroupConfigManagerImpl$4$AjcClosure7 extends AroundClosure {
    public SlbGroupConfigManagerImpl$4$AjcClosure7(Object[] args) {
      super(args);
    }
    public Object run(Object[] args) {
      Object[] state = this.state;
      SlbGroupConfigManagerImpl$4.fail_aroundBody6((SlbGroupConfigManagerImpl$4)args[0], (ErrorCode)state[1]);
      return null;
    }
}
