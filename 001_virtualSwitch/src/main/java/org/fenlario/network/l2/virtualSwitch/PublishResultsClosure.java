/*
 * Lets AspectJ around advice run the batch finish step: run forwards the completion and its
 * ErrorCodeList to BatchCreateHostKernelInterfaceCompletion.publishResults.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class PublishResultsClosure extends AroundClosure {
      public PublishResultsClosure(Object[] state) {
        super(state);
      }

      public Object run(Object[] args) {
        Object[] state = this.state;
        BatchCreateHostKernelInterfaceCompletion.publishResults((BatchCreateHostKernelInterfaceCompletion) args[0], (ErrorCodeList) state[1]); return null;
      }
    }
