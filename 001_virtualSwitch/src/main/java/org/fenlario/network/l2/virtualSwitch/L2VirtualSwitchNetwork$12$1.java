/*
 * Handles the reply to one L2NetworkDetachFromClusterMsg sent by the port group detach loop of
 * L2VirtualSwitchNetwork$12. The constructor registers the callback with HasThreadContextAspect.
 * run passes through SetThreadContextAspect and then AsyncBackupAspect, which receives a closure
 * holding this handler and the reply. The body logs a failed detach with the port group and
 * cluster uuids.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.network.l2.APIDetachL2NetworkFromClusterMsg;

/**
 * Reply handler for detaching one port group from the cluster; it always finishes its loop item.
 */
class L2VirtualSwitchNetwork$12$1 extends CloudBusCallBack {
	final L2VirtualSwitchNetwork$12 flow;
	private final String uuid;
	private final APIDetachL2NetworkFromClusterMsg msg;
	private final WhileCompletion wcomp;

	L2VirtualSwitchNetwork$12$1(L2VirtualSwitchNetwork$12 flow, AsyncBackup backup, AsyncBackup[] backups, String uuid,
			APIDetachL2NetworkFromClusterMsg msg, WhileCompletion wcomp) {
		super(backup, backups);
		this.flow = flow;
		this.uuid = uuid;
		this.msg = msg;
		this.wcomp = wcomp;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new L2VirtualSwitchNetwork$12$1$AjcClosure1(new Object[] { this, reply }));
	}

	static final void run_aroundBody0(L2VirtualSwitchNetwork$12$1 self, MessageReply reply) {
		if (!reply.isSuccess()) {
			L2VirtualSwitchNetwork.logger.warn(String.format("detach port group[uuid:%s] from cluster[uuid:%s] failed:%s",
					self.uuid, self.msg.getClusterUuid(), reply.getError().toString()));
		}
		// done is called without addError, so the loop ends with an empty error list whatever the
		// replies were.
		self.wcomp.done();
	}
}
