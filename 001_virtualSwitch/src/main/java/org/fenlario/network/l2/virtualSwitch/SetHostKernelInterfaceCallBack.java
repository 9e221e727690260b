/*
 * Drives one workflow step from the reply to a host agent call. The step fails if the bus reply
 * failed or if the agent's SetHostKernelInterfaceRsp inside it reports failure, and otherwise
 * advances with trigger.next(). Each reply leads to exactly one call, either fail or next, on the
 * FlowTrigger.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.network.l2.virtualSwitch.header.CreateHostKernelInterfaceMsg;

class SetHostKernelInterfaceCallBack extends CloudBusCallBack {
    final PublishCreateHostKernelInterfaceCallBack outer;
    private final FlowTrigger trigger;
    private final CreateHostKernelInterfaceMsg msg;

SetHostKernelInterfaceCallBack(PublishCreateHostKernelInterfaceCallBack outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, CreateHostKernelInterfaceMsg msg) {
    super(backup, backups);
    this.outer = outer;
    this.trigger = trigger;
    this.msg = msg;
  }

  public void run(MessageReply reply) {
  if (!reply.isSuccess()) {
        // A failed bus reply fails the step with the reply's own error, before any attempt to read
        // an agent response from it.
        trigger.fail(reply.getError());
        return;
  }

  KVMHostAsyncHttpCallReply r = reply.castReply();
  // Two checks are needed because a bus reply can succeed while the agent's response inside it
  // still reports an error.
  MevocoKVMAgentCommands.SetHostKernelInterfaceRsp rsp = r.toResponse(MevocoKVMAgentCommands.SetHostKernelInterfaceRsp.class);
  if (!rsp.isSuccess()) {
      // The error names the interface and host from the original message; for name br1 on host
      // ab12 it reads "failed to create hostKernelInterface[name:br1] on the host[uuid:ab12], "
      // followed by the agent's error.
      trigger.fail(Platform.operr("failed to create hostKernelInterface[name:%s] on the host[uuid:%s], %s", msg.getName(), msg.getHostUuid(), rsp.getError()));
      return;
  }

  // Reached only when both the bus reply and the agent response succeeded.
  trigger.next();
  }
}
