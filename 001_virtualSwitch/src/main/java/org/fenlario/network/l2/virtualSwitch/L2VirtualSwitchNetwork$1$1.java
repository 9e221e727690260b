/*
 * Handles the reply to one bonding deletion sent by the delete-bonding flow step. run first sets
 * the thread context, then gives a closure to the async backup advice, which executes
 * run_aroundBody0. That body logs a warning on a failed reply and then marks the current While
 * iteration done. A failed deletion therefore does not stop iteration over the remaining bondings.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

class L2VirtualSwitchNetwork$1$1 extends CloudBusCallBack {
	final L2VirtualSwitchNetwork$1 outer;
	/**
	 * Bonding whose deletion this reply answers; only its uuid is used, in the warning text.
	 */
	private final HostNetworkBondingVO vo;
	/**
	 * Completion of the current While iteration. It must be marked done on every path, or the loop
	 * over bondings cannot finish.
	 */
	private final WhileCompletion wcomp;

	L2VirtualSwitchNetwork$1$1(final L2VirtualSwitchNetwork$1 outer, final AsyncBackup backup, final AsyncBackup[] backups,
			final HostNetworkBondingVO vo, final WhileCompletion wcomp) {
		this.outer = outer;
		this.vo = vo;
		this.wcomp = wcomp;
		super(backup, backups);
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	public void run(final MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		// the actual body runs inside the async backup advice through the closure
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new L2VirtualSwitchNetwork$1$1$AjcClosure1(new Object[] { this, reply }));
	}

	static final void run_aroundBody0(final L2VirtualSwitchNetwork$1$1 self, final MessageReply reply) {
		if (!reply.isSuccess()) {
			L2VirtualSwitchNetwork.logger.warn(
					String.format("delete bonding[uuid:%s] failed:%s", self.vo.getUuid(),
							reply.getError().toString()));
		}
		// Runs on success and on failure alike, so the loop moves on to the next bonding either
		// way.
		self.wcomp.done();
	}
}
