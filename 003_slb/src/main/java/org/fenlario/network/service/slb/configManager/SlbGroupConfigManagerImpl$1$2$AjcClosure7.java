/*
 * Lets an AspectJ around advice run the middle fail layer: run takes the completion from args[0]
 * and the ErrorCode from state index 1, then calls fail_aroundBody6.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbGroupConfigManagerImpl$1$2$AjcClosure7 extends AroundClosure {
    public SlbGroupConfigManagerImpl$1$2$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SlbGroupConfigManagerImpl$1$2.fail_aroundBody6((SlbGroupConfigManagerImpl$1$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}
