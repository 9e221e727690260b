/*
 * Closure that AsyncBackupAspect runs when the destroy loop ends; it unpacks the completion and
 * the error list and calls done_aroundBody0.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SlbGroupConfigBase$8$2$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigBase$8$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigBase$8$2.done_aroundBody0((SlbGroupConfigBase$8$2)args[0], (ErrorCodeList)state[1]);
        return null;
    }
}
