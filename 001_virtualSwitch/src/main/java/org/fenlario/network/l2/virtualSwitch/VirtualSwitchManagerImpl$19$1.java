/*
 * Completion for an interface update that reports the result as an
 * APIUpdateHostKernelInterfaceEvent and then releases the sync task chain.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceEvent;
import org.fenlario.network.l2.virtualSwitch.header.APIUpdateHostKernelInterfaceMsg;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceInventory;
import org.fenlario.network.l2.virtualSwitch.header.HostKernelInterfaceVO;

class VirtualSwitchManagerImpl$19$1 extends Completion {
	final VirtualSwitchManagerImpl$19 handler;
	private final APIUpdateHostKernelInterfaceEvent evt;
	private final APIUpdateHostKernelInterfaceMsg msg;
	private final SyncTaskChain chain;

	VirtualSwitchManagerImpl$19$1(VirtualSwitchManagerImpl$19 handler, AsyncBackup back, AsyncBackup[] backups, APIUpdateHostKernelInterfaceEvent evt, APIUpdateHostKernelInterfaceMsg msg, SyncTaskChain chain) {
		super(back, backups);
		this.handler = handler;
		this.evt = evt;
		this.msg = msg;
		this.chain = chain;
	}

	@Override
	public void success() {
		// The inventory is read back from the database after success, so the published event
		// carries the row as it is now stored.
		evt.setInventory(HostKernelInterfaceInventory.valueOf(handler.manager.dbf.findByUuid(msg.getUuid(), HostKernelInterfaceVO.class)));
		handler.manager.bus.publish(evt);
		chain.next();
	}

	@Override
	public void fail(ErrorCode error) {
		evt.setError(error);
		handler.manager.bus.publish(evt);
		// chain.next runs on both paths, so the next queued task proceeds after a failure as well
		// as after a success.
		chain.next();
	}
}
