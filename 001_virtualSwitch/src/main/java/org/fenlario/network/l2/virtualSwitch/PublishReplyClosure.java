/*
 * Lets AspectJ around advice run a reply callback: run forwards the callback and the MessageReply
 * to PublishCreateHostKernelInterfaceCallBack.publishReply and returns null.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class PublishReplyClosure extends AroundClosure {
        public PublishReplyClosure(Object[] state) {
          super(state);
        }

        public Object run(Object[] args) {
          Object[] state = this.state;
          PublishCreateHostKernelInterfaceCallBack.publishReply((PublishCreateHostKernelInterfaceCallBack) args[0], 
            (MessageReply) state[1]); return null;
        }
      }
