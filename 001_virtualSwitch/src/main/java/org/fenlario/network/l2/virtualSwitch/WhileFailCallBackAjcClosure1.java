/*
 * Routes a call into WhileFailCallBack.done_aroundBody0: run casts element 0 of the passed array
 * to WhileFailCallBack and element 1 of the captured state to an ErrorCodeList, then returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class WhileFailCallBackAjcClosure1 extends AroundClosure {
    public WhileFailCallBackAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        WhileFailCallBack.done_aroundBody0(
                ((WhileFailCallBack) args[0]),
                ((ErrorCodeList) state[1]));
        return null;
    }
}
