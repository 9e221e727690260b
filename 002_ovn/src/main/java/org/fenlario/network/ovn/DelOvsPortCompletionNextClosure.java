/*
 * Innermost success-path closure. It calls triggerNext on the DelOvsPortCompletion taken from its
 * run arguments and returns null.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;

public class DelOvsPortCompletionNextClosure extends AroundClosure {
    public DelOvsPortCompletionNextClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
      Object[] state = super.getState();
      DelOvsPortCompletion.triggerNext((DelOvsPortCompletion) args[0]);
      return null;
    }
}
