/*
 * Lets AspectJ around advice run a reply callback: run forwards the callback and the MessageReply
 * to CollectHostKernelInterfaceCallBack.collectReply and returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CollectReplyClosure extends AroundClosure {
        public CollectReplyClosure(Object[] state) {
          super(state);
        }

        public Object run(Object[] args) {
          Object[] state = this.state;
          CollectHostKernelInterfaceCallBack.collectReply((CollectHostKernelInterfaceCallBack) args[0], 
            (MessageReply) state[1]); return null;
        }
      }
