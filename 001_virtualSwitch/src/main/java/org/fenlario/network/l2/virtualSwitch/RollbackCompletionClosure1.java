/*
 * Bridges the async backup advice to RollbackCompletion.handleDone, taking the completion from
 * run's arguments and the error list from the captured state, and returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class RollbackCompletionClosure1 extends AroundClosure {
    public RollbackCompletionClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        RollbackCompletion.handleDone(((RollbackCompletion) args[0]), ((ErrorCodeList) state[1]));
        return null;
    }
}
