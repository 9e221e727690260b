/*
 * An around-closure handed to the async-backup advice. Its run calls run_aroundBody2, which adds
 * the log-safe layer before the real task body.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SlbVmConfigBase$2$AjcClosure3 extends AroundClosure {
    public SlbVmConfigBase$2$AjcClosure3(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigBase$2.run_aroundBody2((SlbVmConfigBase$2) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}
