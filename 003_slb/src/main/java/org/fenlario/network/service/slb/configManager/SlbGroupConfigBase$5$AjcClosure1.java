/*
 * Closure for the error handler's around advice: run casts the handler from the passed array, and
 * the error code and data map from stored state.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbGroupConfigBase$5$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigBase$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigBase$5.handle_aroundBody0((SlbGroupConfigBase$5)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
