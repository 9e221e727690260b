/*
 * Outer failure closure of OvnController$8$1: AsyncBackupAspect advice runs it so fail_aroundBody6
 * gets the instance from args[0] and the ErrorCode from captured state[1].
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class OvnController$8$1$AjcClosure7 extends AroundClosure {
    public OvnController$8$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        OvnController$8$1.fail_aroundBody6((OvnController$8$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}
