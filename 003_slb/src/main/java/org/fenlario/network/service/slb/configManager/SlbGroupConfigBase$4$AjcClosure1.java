/*
 * Closure for the done handler's around advice: run takes the handler from the passed array and
 * the data map from stored state.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigBase$4$AjcClosure1 extends AroundClosure {
    public SlbGroupConfigBase$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigBase$4.handle_aroundBody0((SlbGroupConfigBase$4)args[0], (Map)state[1]);
        return null;
    }
}
