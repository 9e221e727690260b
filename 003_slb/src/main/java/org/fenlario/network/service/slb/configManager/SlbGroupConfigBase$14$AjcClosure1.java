/*
 * AroundClosure through which the AsyncBackupAspect around advice runs the error body of
 * SlbGroupConfigBase$14.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SlbGroupConfigBase$14$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigBase$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler is taken from args[0], and the error code and flow data from state[1] and
        // state[2], matching {this, err, data}.
        SlbGroupConfigBase$14.handle_aroundBody0((SlbGroupConfigBase$14) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
