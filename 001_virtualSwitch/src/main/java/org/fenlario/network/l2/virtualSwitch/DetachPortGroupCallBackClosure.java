/*
 * Carries a DetachPortGroupCallBack and its MessageReply into AsyncBackupAspect's around advice,
 * and calls runBody when the advice proceeds.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class DetachPortGroupCallBackClosure extends AroundClosure {
    public DetachPortGroupCallBackClosure(
        Object[] state
          ) {
        super(state);
    }

    @Override
    public Object run(
        Object[] args) {
        Object[] state = super.state;
        // The callback is taken from the arguments passed at proceed time, while the reply comes
        // from slot 1 of the captured state.
        DetachPortGroupCallBack.runBody(
            (DetachPortGroupCallBack) args[0],
            (MessageReply) state[1]
        );
        return  null;
    }
}
