/*
 * Finishes an SLB group deletion batch once the loop over groups reports done, turning the shared
 * error list into the caller's result. done hands its body to the backup aspect's around advice
 * through a closure.
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

class SlbGroupCascadeExtension$2 extends WhileDoneCompletion {
    private final ErrorCodeList errList;
    private final Completion completion;

    SlbGroupCascadeExtension$2(AsyncBackup parent, AsyncBackup[] others, ErrorCodeList errList, Completion completion) {
        super(parent, others);
        this.errList = errList;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
	public void done(ErrorCodeList errorCodeList) {
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
				new SlbGroupCascadeExtension$2$AjcClosure1(new Object[]{this, errorCodeList}));
	}

    static final void done_aroundBody0(final SlbGroupCascadeExtension$2 self, ErrorCodeList errorCodeList) {
        // The list passed to done is not consulted; only the shared list filled by each reply
        // decides. With three groups of which two failed, the caller fails with whichever error
        // was added first.
        if (!self.errList.getCauses().isEmpty()) {
            self.completion.fail(self.errList.getCauses().get(0));
            return;
        }
        self.completion.success();
    }
}
