/*
 * Outer success-path closure for AddOvsPortRollbackCompletion. It calls successOnce on the
 * completion taken from its run arguments, ignores its captured state, and returns null.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class AddOvsPortRollbackCompletionSuccessClosure extends AroundClosure {
    public AddOvsPortRollbackCompletionSuccessClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
      Object[] state = super.getState();
      AddOvsPortRollbackCompletion.successOnce((AddOvsPortRollbackCompletion) args[0]);
      return null;
    }
}
