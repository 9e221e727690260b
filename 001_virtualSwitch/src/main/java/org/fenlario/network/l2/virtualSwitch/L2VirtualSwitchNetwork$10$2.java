/*
 * Reply callback for the detach request issued while undoing an attach of a virtual switch to a
 * cluster. A failure is only logged, with the L2 network and cluster uuids. Rollback continues in
 * both cases, so an unsuccessful detach does not block the rest of the rollback.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;

class L2VirtualSwitchNetwork$10$2 extends CloudBusCallBack {
	final L2VirtualSwitchNetwork$10 outer;
	private final APIAttachL2NetworkToClusterMsg msg;
	private final FlowRollback trigger;

	L2VirtualSwitchNetwork$10$2(final L2VirtualSwitchNetwork$10 outer, final AsyncBackup backup, final AsyncBackup[] backups,
			final APIAttachL2NetworkToClusterMsg msg, final FlowRollback trigger) {
		this.outer = outer;
		this.msg = msg;
		this.trigger = trigger;
		super(backup, backups);
	}

	public void run(final MessageReply reply) {
		if (!reply.isSuccess()) {
			L2VirtualSwitchNetwork.logger.warn(String.format("detach virtual switch[uuid:%s] for cluster[uuid:%s] failed:%s",
					this.msg.getL2NetworkUuid(), this.msg.getClusterUuid(), reply.getError().toString()));
		}
		this.trigger.rollback();
	}
}
