/*
 * Closure that calls InstallOvsPackageCallback.handleReply with the callback taken from its run
 * arguments and the MessageReply taken from slot 1 of its captured state.
 */
package org.fenlario.network.ovn;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class InstallOvsPackageCallbackClosure extends AroundClosure {
    public InstallOvsPackageCallbackClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
      Object[] state = super.getState();
      InstallOvsPackageCallback.handleReply((InstallOvsPackageCallback) args[0],(MessageReply) state[1]);
      return null;
    }
}
