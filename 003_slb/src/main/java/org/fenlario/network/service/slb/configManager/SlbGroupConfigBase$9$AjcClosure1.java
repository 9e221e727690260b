/*
 * An AspectJ AroundClosure for SlbGroupConfigBase$9.handle: run takes the handler from args[0] and
 * the data map from state[1], then calls handle_aroundBody0.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbGroupConfigBase$9$AjcClosure1 extends AroundClosure {

    public SlbGroupConfigBase$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigBase$9.handle_aroundBody0((SlbGroupConfigBase$9) args[0], (Map) state[1]);
        return null;
    }
}
