/*
 * Innermost success-path closure for AddOvsPortRollbackCompletion. It calls rollbackNow on the
 * completion taken from its run arguments and returns null.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class AddOvsPortRollbackCompletionRollbackClosure extends AroundClosure {
    public AddOvsPortRollbackCompletionRollbackClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
      Object[] state = super.getState();
      AddOvsPortRollbackCompletion.rollbackNow((AddOvsPortRollbackCompletion) args[0]);
      return null;
    }
}
