/*
 * Completion for one load-balancer destroy step run inside a SyncTaskChain. On success it forwards
 * to the caller's completion and advances the chain. On failure it records a
 * SlbVmInstanceConfigTaskVO row, logs the failure, fails the caller and then advances the chain.
 * Both paths call chain.next, so the queue moves on whatever the outcome.
 */
package org.fenlario.network.service.slb.configManager;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.gson.JSONObjectUtil;

class SlbVmConfigBase$6$1 extends Completion
{
    final SlbVmConfigBase$6 owner;


    private final Completion completion;
    private final SyncTaskChain chain;
    private final SlbVmLoadBalancerStruct struct;

    SlbVmConfigBase$6$1(SlbVmConfigBase$6 owner, AsyncBackup ab, AsyncBackup[] abs, Completion completion, SyncTaskChain chain, SlbVmLoadBalancerStruct struct)
    {
        super(ab,abs);
        this.owner = owner;
        this.completion = completion;
        this.chain = chain;
        this.struct = struct;
    }




    @Override
    public void success()
    {
        // The caller learns the result before chain.next lets the next queued task start.
        completion.success();
        chain.next();
    }




    @Override
    public void fail(ErrorCode errorCode)
    {
        // Wraps the single struct in a list and serializes it, so the task data has the same list
        // shape as a multi-struct refresh.
        String data = JSONObjectUtil.toJsonString(InvokerHelper.asList(struct));

        // Records the failure as a Failed task with retryNumber 1, tagged with the struct's config
        // version and the error description.
        SlbVmInstanceConfigTaskVO task = new SlbVmInstanceConfigTaskVO();
        task.setVmInstanceUuid(SlbVmConfigBase._access$3(owner.owner).getUuid());
        task.setConfigVersion(struct.getConfigVersion());
        task.setTaskName(SlbGroupConfigTaskName.VyosDestroyLoadBalancer.toString());
        task.setTaskData(data);
        task.setLastFailedReason(errorCode.getDescription());
        task.setRetryNumber(1L);
        task.setStatus(SlbVmInstanceConfigTaskStatus.Failed);
        owner.owner.dbf.persist(task);

        SlbVmConfigBase._access$0().debug(String.format("slb instance[uuid:%s] destroy listeners version[%d] failed:%s",
                SlbVmConfigBase._access$3(owner.owner).getUuid(), struct.getConfigVersion(), errorCode.getDetails()));

        completion.fail(errorCode);
        // Advancing after completion.fail keeps the chain from stalling on a failed step.
        chain.next();
    }
}
