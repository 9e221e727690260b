/*
 * AspectJ around-closure for SlbVmConfigBase$5: run takes the completion from args[0] and resumes
 * its success path through success_aroundBody2.
 */
package org.fenlario.network.service.slb.configManager;

import org.aspectj.runtime.internal.AroundClosure;

public class SlbVmConfigBase$5$AjcClosure3 extends AroundClosure {
public SlbVmConfigBase$5$AjcClosure3(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = this.state;
// The AsyncBackup around advice on success proceeds into this call, which then applies the
// single-call advice.
SlbVmConfigBase$5.success_aroundBody2((SlbVmConfigBase$5)args[0]);
return null;
}
}
