/*
 * Handles one reply in a batch of create requests. Each reply becomes a HostKernelInterfaceResult
 * holding either the created inventory or the reply's error; it is appended to the results list,
 * and then the loop's WhileCompletion is told this step is done. run sets the thread context
 * first, then goes through AsyncBackupAspect's around advice with a CollectReplyClosure, which
 * calls collectReply.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceReply;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceResult;

class CollectHostKernelInterfaceCallBack extends CloudBusCallBack {
    final VirtualSwitchManagerImpl impl;
    /**
     * Receives one entry per reply.
     */
    private final List results;
    private final WhileCompletion whileCompletion;

CollectHostKernelInterfaceCallBack(VirtualSwitchManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, List results, WhileCompletion whileCompletion) {
    super(backup, backups);
    this.impl = impl;
    this.results = results;
    this.whileCompletion = whileCompletion;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  public void run(final MessageReply reply) {
  // Thread context is set before the around advice so the reply is handled in the context captured
  // when the callback was built.
  SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
  AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
  Object[] args = new Object[2];
  args[0] = this;
  args[1] = reply;
  // the around advice runs collectReply through the closure
  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new CollectReplyClosure(args));
  }

  static final void collectReply(CollectHostKernelInterfaceCallBack self, MessageReply reply) {
  HostKernelInterfaceResult result = new HostKernelInterfaceResult();
  // A failed reply is still recorded and still counts as a finished step, so one failed request
  // does not stop the batch.
  if (reply.isSuccess()) {
      CreateHostKernelInterfaceReply r = reply.castReply();
      result.setInventory(r.getInventory());
  } else {
      result.setError(reply.getError());
  }

  // The result is added before done() so that when the last step completes, the list already holds
  // this reply.
  self.results.add(result);
  self.whileCompletion.done();
  }
}
