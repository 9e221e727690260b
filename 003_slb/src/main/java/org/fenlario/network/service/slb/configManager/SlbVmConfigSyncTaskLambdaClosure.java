/*
 * Closure that carries a sync task, a config task item, a WhileCompletion and a JoinPoint to
 * SlbVmConfigSyncTask.lambdaBody.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class SlbVmConfigSyncTaskLambdaClosure extends AroundClosure {
    public SlbVmConfigSyncTaskLambdaClosure(Object[] args) {
        super(args);
    }

    /**
     * All four arguments come from state slots 0 to 3; run's args are not read.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SlbVmConfigSyncTask.lambdaBody((SlbVmConfigSyncTask) state[0], (SlbVmInstanceConfigTaskInventory) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
