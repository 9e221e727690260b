/*
 * WhileDoneCompletion that closes a loop of listener refreshes on one SLB VM. done passes through
 * the AsyncBackup around advice into done_aroundBody0. If no step failed, that body stores the
 * group's config version on the VM row and reports success. If any step failed, it persists a
 * Failed VyosRefreshListeners task holding every struct and then reports the first failure.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.service.slb.SlbGroupInventory;
import org.fenlario.network.service.slb.SlbVmInstanceVO;
import org.fenlario.network.service.slb.SlbVmInstanceVO_;
import org.fenlario.utils.gson.JSONObjectUtil;

class SlbVmConfigBase$6 extends WhileDoneCompletion
{
    final SlbVmConfigBase owner;


    private final SlbGroupInventory group;
    private final Completion completion;
    /**
     * Raw list of the structs that the loop processed. It is serialized whole into the failure
     * task, whichever ones failed.
     */
    private final List structs;

    SlbVmConfigBase$6(SlbVmConfigBase owner, AsyncBackup ab, AsyncBackup[] abs, SlbGroupInventory group, Completion completion, List structs)
    {
        super(ab,abs);
        this.owner = owner;
        this.group = group;
        this.completion = completion;
        this.structs = structs;
        // Thread-context after advice runs last in the constructor, after all captured fields are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }



    public void done(ErrorCodeList errList) { AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SlbVmConfigBase$6$AjcClosure1(new Object[]{ this, errList }));
    }

    /**
	 * @aspect AsyncBackupAspect
	 */
	static final void done_aroundBody0(SlbVmConfigBase$6 instance, ErrorCodeList errList) {

        // An empty cause list means every step succeeded. Only then does the VM's configVersion
        // move up to the group's version.
        if (errList.getCauses().isEmpty()) {
            // Updates only the SlbVmInstanceVO whose uuid matches this VM, setting configVersion
            // to the group's current value.
            SQL.New(SlbVmInstanceVO.class).eq(ResourceVO_.uuid, instance.owner.self.getUuid())
                    .set(SlbVmInstanceVO_.configVersion, instance.group.getConfigVersion()).update();

            instance.completion.success();
        } else {
            // Failure path. For example, with three structs where two fail, causes holds two
            // entries. The task stores all three structs but only the first cause's description.
            SlbVmInstanceConfigTaskVO task = new SlbVmInstanceConfigTaskVO();
            task.setVmInstanceUuid(instance.owner.self.getUuid());
            task.setConfigVersion(instance.group.getConfigVersion());
            task.setTaskName(SlbGroupConfigTaskName.VyosRefreshListeners.toString());
            task.setTaskData(JSONObjectUtil.toJsonString(instance.structs));
            task.setLastFailedReason(errList.getCauses().get(0).getDescription());
            task.setRetryNumber(1L);
            task.setStatus(SlbVmInstanceConfigTaskStatus.Failed);
            instance.owner.dbf.persist(task);

            // Reports the same first cause that was stored as lastFailedReason, so the task row
            // and the caller agree.
            instance.completion.fail(errList.getCauses().get(0));
        }
    }
}
