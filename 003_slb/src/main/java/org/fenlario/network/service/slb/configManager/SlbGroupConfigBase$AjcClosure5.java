/*
 * An AspectJ AroundClosure for refreshKeepalived: run unpacks the SlbGroupConfigBase, List,
 * Completion and JoinPoint from state slots 0 to 3, calls refreshKeepalived_aroundBody4, and
 * returns null.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class SlbGroupConfigBase$AjcClosure5 extends AroundClosure {

    public SlbGroupConfigBase$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbGroupConfigBase.refreshKeepalived_aroundBody4((SlbGroupConfigBase) state[0], (List) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
