/*
 * Flow error handler that hands the flow's error to a completion. The handler runs the
 * thread-context before advice first. It then runs handleBody inside AsyncBackupAspect's around
 * advice through a closure.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class VirtualSwitchManagerImpl$20 extends FlowErrorHandler{

	final VirtualSwitchManagerImpl outer;

	private final org.fenlario.header.core.Completion completion;
	
	public void handle(ErrorCode err, Map data) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new VirtualSwitchManagerImpl$20$AjcClosure1(new Object[]{this, err, data}));
	}

	static final void handleBody(VirtualSwitchManagerImpl$20 ajc$this, ErrorCode err, Map data) {
		// Only effect is failing the completion with the flow's error; the data map is ignored.
		ajc$this.completion.fail(err);
	}

	VirtualSwitchManagerImpl$20(VirtualSwitchManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, Completion completion)
	{
		outer = manager;
		this.completion = completion;
	
		super(backup, backups);
		// Last constructor step: runs HasThreadContextAspect's after advice on the new handler.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
}
