/*
 * Done handler for a flow that reports success to the completion it was given. handle applies
 * SetThreadContextAspect's before advice, then AsyncBackupAspect's around advice, which runs
 * handle_aroundBody0 through a closure.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class VirtualSwitchManagerImpl$19 extends FlowDoneHandler {
	final VirtualSwitchManagerImpl manager;
	private final Completion completion;

	VirtualSwitchManagerImpl$19(VirtualSwitchManagerImpl manager, AsyncBackup back, AsyncBackup[] backups, Completion completion) {
		super(back, backups);
		this.manager = manager;
		this.completion = completion;
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void handle(final Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new VirtualSwitchManagerImpl$19$AjcClosure1(new Object[] {this, data}));
	}

	static final void handle_aroundBody0(final VirtualSwitchManagerImpl$19 ajc$this, final Map data) {
		// The flow data map is not read, and success is signalled with no payload.
		ajc$this.completion.success();
	}
}
