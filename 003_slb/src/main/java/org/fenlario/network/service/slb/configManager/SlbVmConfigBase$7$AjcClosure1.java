/*
 * AspectJ around-closure for SlbVmConfigBase$7: run passes the task in args[0] and the
 * SyncTaskChain from state[1] to run_aroundBody0, the body inside the log-safe advice.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class SlbVmConfigBase$7$AjcClosure1 extends AroundClosure {
public SlbVmConfigBase$7$AjcClosure1(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = this.state;
SlbVmConfigBase$7.run_aroundBody0((SlbVmConfigBase$7)args[0], (SyncTaskChain)state[1]);
return null;
}
}
