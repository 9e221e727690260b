/*
 * AroundClosure through which the AsyncBackupAspect around advice runs the success body of
 * SlbGroupConfigBase$13.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigBase$13$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigBase$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler is taken from args[0] and the flow data from state[1].
        SlbGroupConfigBase$13.handle_aroundBody0((SlbGroupConfigBase$13) args[0], (Map) state[1]);
        return null;
    }
}
