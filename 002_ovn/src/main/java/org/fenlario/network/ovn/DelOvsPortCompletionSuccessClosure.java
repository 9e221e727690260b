/*
 * Outer success-path closure. It calls successOnce on the DelOvsPortCompletion taken from its run
 * arguments and returns null.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class DelOvsPortCompletionSuccessClosure extends AroundClosure {
    public DelOvsPortCompletionSuccessClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
      Object[] state = super.getState();
      DelOvsPortCompletion.successOnce((DelOvsPortCompletion) args[0]);
      return null;
    }
}
