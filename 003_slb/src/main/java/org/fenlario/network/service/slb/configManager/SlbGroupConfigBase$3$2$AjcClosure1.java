/*
 * AroundClosure through which the AsyncBackupAspect around advice runs the done body of
 * SlbGroupConfigBase$3$2.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SlbGroupConfigBase$3$2$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigBase$3$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from args[0] and the collected ErrorCodeList from state[1].
        SlbGroupConfigBase$3$2.done_aroundBody0((SlbGroupConfigBase$3$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
