/*
 * While completion used on a rollback path. When iteration finishes, it calls rollback on the
 * stored FlowRollback and ignores the error list, so rollback continues whatever the per-item
 * outcomes were.
 */
package org.fenlario.network.l2.virtualSwitch;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.errorcode.ErrorCodeList;

class L2VirtualSwitchNetwork$1$4 extends WhileDoneCompletion {
	final L2VirtualSwitchNetwork$1 outer;
	private final FlowRollback trigger;

	L2VirtualSwitchNetwork$1$4(final L2VirtualSwitchNetwork$1 outer, final AsyncBackup backup, final AsyncBackup[] backups,
			final FlowRollback trigger) {
		this.outer = outer;
		this.trigger = trigger;
		super(backup, backups);
	}

	public void done(final ErrorCodeList errorCodeList) {
		this.trigger.rollback();
	}
}
