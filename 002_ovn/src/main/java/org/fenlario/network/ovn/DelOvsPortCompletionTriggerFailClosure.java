/*
 * Innermost fail-path closure. It calls triggerFail with the completion taken from its run
 * arguments and the ErrorCode taken from slot 1 of its captured state.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DelOvsPortCompletionTriggerFailClosure extends AroundClosure {
    public DelOvsPortCompletionTriggerFailClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
      Object[] state = super.getState();
      DelOvsPortCompletion.triggerFail((DelOvsPortCompletion) args[0],(ErrorCode) state[1]);
      return null;
    }
}
