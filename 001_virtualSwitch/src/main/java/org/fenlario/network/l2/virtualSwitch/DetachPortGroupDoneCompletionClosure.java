/*
 * Carries a DetachPortGroupDoneCompletion and the loop's ErrorCodeList into the around advice, and
 * calls doneBody when the advice proceeds.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class DetachPortGroupDoneCompletionClosure extends AroundClosure {
    public DetachPortGroupDoneCompletionClosure(
        Object[] state
          ) {
        super(state);
    }

    @Override
    public Object run(
        Object[] args) {
        Object[] state = super.state;
        // The completion is taken from the proceed arguments, and the error list from slot 1 of
        // the captured state.
        DetachPortGroupDoneCompletion.doneBody(
            (DetachPortGroupDoneCompletion) args[0],
            (ErrorCodeList) state[1]
        );
        return  null;
    }
}
