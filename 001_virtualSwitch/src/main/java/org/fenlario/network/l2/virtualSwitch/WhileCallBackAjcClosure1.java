/*
 * Lets the async backup advice around WhileCallBack.run reach the plain body: run takes the
 * callback from element 0 of the passed array and the reply from element 1 of the captured state.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class WhileCallBackAjcClosure1 extends AroundClosure {
    public WhileCallBackAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        WhileCallBack.run_aroundBody0(
                ((WhileCallBack) args[0]),
                ((MessageReply) state[1]));
        return null;
    }
}
