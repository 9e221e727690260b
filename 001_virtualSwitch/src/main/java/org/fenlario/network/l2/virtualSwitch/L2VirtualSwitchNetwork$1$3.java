/*
 * Handles the reply to a request whose failure is logged as a port group detach from a cluster,
 * sent once per item inside a While loop. A failed reply is logged with the port group uuid and
 * with the cluster uuid taken from the attach message. Either way the iteration is then marked
 * done, so one failure does not stop the loop.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIAttachL2NetworkToClusterMsg;

class L2VirtualSwitchNetwork$1$3 extends CloudBusCallBack {
	final L2VirtualSwitchNetwork$1 outer;
	private final String uuid;
	private final APIAttachL2NetworkToClusterMsg msg;
	private final WhileCompletion wcomp;

	L2VirtualSwitchNetwork$1$3(final L2VirtualSwitchNetwork$1 outer, final AsyncBackup backup, final AsyncBackup[] backups,
			final String uuid, final APIAttachL2NetworkToClusterMsg msg, final WhileCompletion wcomp) {
		this.outer = outer;
		this.uuid = uuid;
		this.msg = msg;
		this.wcomp = wcomp;
		super(backup, backups);
	}

	public void run(final MessageReply reply) {
		if (!reply.isSuccess()) {
			L2VirtualSwitchNetwork.logger.warn(
					String.format("detach port group[uuid:%s] from cluster[uuid:%s] failed:%s", this.uuid,
							this.msg.getClusterUuid(), reply.getError().toString()));
		}
		// Completing on both paths is what lets the While reach its done handler.
		this.wcomp.done();
	}
}
