/*
 * Turns the reply to a single create request into a published API event: on failure the event gets
 * the reply's error, on success the created inventory, and on both paths the event is published
 * once on the manager's bus. run sets the thread context first, then passes through
 * AsyncBackupAspect's around advice with a PublishReplyClosure, which calls publishReply with this
 * callback and the reply.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.l2.virtualSwitch.header.APICreateHostKernelInterfaceEvent;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceReply;

class PublishCreateHostKernelInterfaceCallBack extends CloudBusCallBack {
    final VirtualSwitchManagerImpl impl;
    /**
     * The event is filled in by publishReply and then published.
     */
    private final APICreateHostKernelInterfaceEvent evt;

PublishCreateHostKernelInterfaceCallBack(VirtualSwitchManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, APICreateHostKernelInterfaceEvent event) {
    super(backup, backups);
    this.impl = impl;
    this.evt = event;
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
  // the around advice runs publishReply through the closure
  aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new PublishReplyClosure(args));
  }

  static final void publishReply(PublishCreateHostKernelInterfaceCallBack self, MessageReply reply) {
  // The early return keeps castReply to CreateHostKernelInterfaceReply for successful replies
  // only; a failed reply publishes the event with just the error set.
  if (!reply.isSuccess()) {
        self.evt.setError(reply.getError());
        self.impl.bus.publish(self.evt);
        return;
  }

  // Success path: the created inventory from the reply goes onto the event before it is published.
  CreateHostKernelInterfaceReply r = reply.castReply();
  self.evt.setInventory(r.getInventory());
  self.impl.bus.publish(self.evt);
  }
}
