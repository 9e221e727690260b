package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;

/**
 * Moves the detach chain on once every port group has answered; failures were logged per item.
 */
class L2VirtualSwitchNetwork$12$2 extends WhileDoneCompletion {
	final L2VirtualSwitchNetwork$12 flow;
	private final FlowTrigger trigger;

	L2VirtualSwitchNetwork$12$2(L2VirtualSwitchNetwork$12 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow = flow;
		this.trigger = trigger;
	}

	public void done(ErrorCodeList errorCodeList) {
		trigger.next();
	}
}
