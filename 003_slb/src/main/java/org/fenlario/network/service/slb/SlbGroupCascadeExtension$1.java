/*
 * Handles the reply to one SLB group deletion message. A failed reply's error is logged and
 * appended to the error list shared by every deletion in the batch, and a success is logged at
 * debug level; either way the per-group loop completion is then signalled. run first applies the
 * thread-context aspect, then sends the body through the backup aspect's around advice using a
 * closure.
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class SlbGroupCascadeExtension$1 extends CloudBusCallBack {
    private final ErrorCodeList errList;
    private final SlbGroupInventory slbGroup;
    private final WhileCompletion compl;

    SlbGroupCascadeExtension$1(AsyncBackup parent, AsyncBackup[] others, ErrorCodeList errList, SlbGroupInventory  slbGroup, WhileCompletion compl) {
        super(parent, others);
        this.errList = errList;
        this.slbGroup = slbGroup;
        this.compl = compl;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
	public void run(MessageReply reply) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
				new SlbGroupCascadeExtension$1$AjcClosure1(new Object[]{this, reply}));
	}

    static final void run_aroundBody0(final SlbGroupCascadeExtension$1 self, MessageReply reply) {
        if (!reply.isSuccess()) {
            SlbGroupCascadeExtension.logger.warn(reply.getError().toString());
            // Errors are collected, not thrown, so one failed group does not stop the others; the
            // final outcome is decided later from this list.
            self.errList.getCauses().add(reply.getError());
        } else {
            SlbGroupCascadeExtension.logger.debug(String.format("delete SLB group[uuid:%s] success", self.slbGroup.getUuid()));
        }
        self.compl.done();
    }
}
