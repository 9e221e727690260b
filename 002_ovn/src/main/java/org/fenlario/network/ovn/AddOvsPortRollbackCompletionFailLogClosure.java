/*
 * Innermost fail-path closure. It calls logAndRollback with the completion taken from its run
 * arguments and the ErrorCode taken from slot 1 of its captured state, then returns null.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AddOvsPortRollbackCompletionFailLogClosure extends AroundClosure {
    public AddOvsPortRollbackCompletionFailLogClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
      Object[] state = super.getState();
      AddOvsPortRollbackCompletion.logAndRollback((AddOvsPortRollbackCompletion) args[0],(ErrorCode) state[1]);
      return null;
    }
}
