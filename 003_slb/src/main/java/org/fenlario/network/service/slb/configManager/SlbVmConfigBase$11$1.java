/*
 * Completion callback that forwards success or failure to the wrapped completion and then calls
 * chain.next(), so the next queued task starts only after the caller is notified. Unlike its
 * siblings, it runs these steps directly, with no aspect layers.
 */
package org.fenlario.network.service.slb.configManager;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbVmConfigBase$11$1 extends Completion {
	final SlbVmConfigBase$11 parent;

	SlbVmConfigBase$11$1(SlbVmConfigBase$11 parent, AsyncBackup backup,
			AsyncBackup[] backups, Completion completion, SyncTaskChain chain) {
		this.parent = parent;
		this.completion = completion;
		this.chain = chain;
		super(backup, backups);
	}

	private final Completion completion;
	private final SyncTaskChain chain;

	@Override
	public void success() {
		completion.success();
		chain.next();
	}

	@Override
	public void fail(ErrorCode errorCode) {
		completion.fail(errorCode);
		chain.next();
	}
}
