/*
 * Reply callback for attaching a virtual switch to a cluster inside a flow. A failed reply is
 * logged with the L2 network uuid and cluster uuid from the attach message, and the flow is failed
 * with the reply's error. A successful reply advances the flow to its next step.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;

class L2VirtualSwitchNetwork$10$1 extends CloudBusCallBack {
	final L2VirtualSwitchNetwork$10 outer;
	private final APIAttachL2NetworkToClusterMsg msg;
	private final FlowTrigger trigger;

	L2VirtualSwitchNetwork$10$1(final L2VirtualSwitchNetwork$10 outer, final AsyncBackup backup, final AsyncBackup[] backups,
			final APIAttachL2NetworkToClusterMsg msg, final FlowTrigger trigger) {
		this.outer = outer;
		this.msg = msg;
		this.trigger = trigger;
		super(backup, backups);
	}

	public void run(final MessageReply reply) {
		if (!reply.isSuccess()) {
			L2VirtualSwitchNetwork.logger.warn(String.format("attach virtual switch[uuid:%s] to cluster[uuid:%s] failed:%s",
					this.msg.getL2NetworkUuid(), this.msg.getClusterUuid(), reply.getError().toString()));
			this.trigger.fail(reply.getError());
			// The return keeps next from also being called after fail.
			return;
		}
		this.trigger.next();
	}
}
