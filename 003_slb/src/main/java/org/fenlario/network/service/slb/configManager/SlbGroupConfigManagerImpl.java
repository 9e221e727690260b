/*
 * Runs SLB VM configuration jobs so that at most one job per VM uuid is recorded as running.
 * Refresh and destroy requests either start a job, or save it as a Pending
 * SlbVmInstanceConfigTaskVO when a job or earlier tasks exist. Running jobs are kept in
 * SlbInstanceConfigSyncThreads, keyed by VM uuid. Replies from virtual router pings update the HA
 * status and start a sync when the instance's config version differs from its group's. start must
 * run before executeSlbGroupConfigTask, because the task-name table is empty until then.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.appliancevm.ApplianceVmHaStatus;
import org.fenlario.appliancevm.ApplianceVmStatus;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Component;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.service.slb.SlbGroupInventory;
import org.fenlario.network.service.slb.SlbGroupOperator;
import org.fenlario.network.service.slb.SlbGroupVO;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;
import org.fenlario.network.service.slb.SlbVmInstanceVO;
import org.fenlario.network.service.virtualrouter.PingVirtualRouterVmReply;
import org.fenlario.network.service.virtualrouter.VirtualRouterTrackerExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosLbBackend;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.vpc.ha.VpcHaGroupManager;

public class SlbGroupConfigManagerImpl implements SlbGroupConfigManager, Component, VirtualRouterTrackerExtensionPoint {
    static final CLogger logger = Utils.getLogger(SlbGroupConfigManagerImpl.class);

    @Autowired
    VyosLbBackend vyosLbBackend;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    protected VpcHaGroupManager haGroupManager;

    /**
     * Keyed by SLB VM uuid. A present entry means a config job for that VM is in flight, so
     * refresh and destroy requests are queued as tasks instead of run alongside it. An entry is
     * made with compute, so a job that ends at once removes it only after it is in.
     */
    Map<String, Future<Void>> SlbInstanceConfigSyncThreads = new ConcurrentHashMap<>();
    /**
     * Maps a task-name string to its runner. It is filled in start and only read afterwards.
     */
    private Map<String, SlbGroupConfigTask> configTaskRunner = new HashMap<>();

    @Override
    @AsyncSafe
    public void executeSlbGroupConfigTask(SlbVmInstanceInventory slbVm, String taskName, String taskData,
                                          boolean statusCheck, Completion completion) {
        // A name not in the table, or any name before start has run, fails the completion and runs
        // nothing.
        SlbGroupConfigTask runner = configTaskRunner.get(taskName);
        if (runner == null) {
            completion.fail(Platform.operr("executeSlbGroupConfigTask unknow taskName: %s", taskName));
            return;
        }
        runner.run(slbVm, taskData, statusCheck, completion);
    }

    private void addVyosRefreshLbTask() {
        // The key is the same enum string written into queued tasks by
        // startAsyncRefreshListenersTask, so such a task resolves to this runner.
        configTaskRunner.put(SlbGroupConfigTaskName.VyosRefreshListeners.toString(),
                new SlbGroupConfigManagerImpl$1(this));
    }

    private void addDestroyLoadBalancerTask() {
        // Matches the task name stored by startAsyncDestroyLoadBalancerTask.
        configTaskRunner.put(SlbGroupConfigTaskName.VyosDestroyLoadBalancer.toString(),
                new SlbGroupConfigManagerImpl$2(this));
    }

    @Override
    public boolean start() {
        addVyosRefreshLbTask();
        addDestroyLoadBalancerTask();
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void startAsyncRefreshListenersTask(SlbVmInstanceInventory slbVm, SlbVmLoadBalancerStruct struct) {
        // A job starts only if none is running and the VM has no saved config tasks; otherwise the
        // change is queued behind them.
        if (SlbInstanceConfigSyncThreads.get(slbVm.getUuid()) == null &&
                slbVm.getConfigTasks().isEmpty()) {
            // The future returned by asyncRefreshListeners is what the map holds for this uuid.
            SlbInstanceConfigSyncThreads.compute(slbVm.getUuid(), (k, v) -> new SlbVmConfigBase(slbVm).asyncRefreshListeners(struct,
                    new SlbGroupConfigManagerImpl$3(this, null, new AsyncBackup[0], slbVm)));
        } else {
            logger.debug(String.format("slb instance[uuid:%s] config sync task is still running", slbVm.getUuid()));

            // queue the change as a pending config task to be run later
            String data = JSONObjectUtil.toJsonString(InvokerHelper.asList(struct));
            // data is the struct wrapped as a one-element JSON list, the List of
            // SlbVmLoadBalancerStruct shape.
            SlbVmInstanceConfigTaskVO task = new SlbVmInstanceConfigTaskVO();
            task.setVmInstanceUuid(slbVm.getUuid());
            // The task carries the struct's config version, so the version of the queued change is
            // kept.
            task.setConfigVersion(struct.getConfigVersion());
            task.setTaskName(SlbGroupConfigTaskName.VyosRefreshListeners.toString());
            task.setTaskData(data);
            // A new task starts with an empty failure reason, zero retries and Pending status.
            task.setLastFailedReason("");
            task.setRetryNumber(0L);
            task.setStatus(SlbVmInstanceConfigTaskStatus.Pending);
            dbf.persist(task);
        }
    }

    @Override
    public void startAsyncDestroyLoadBalancerTask(SlbVmInstanceInventory slbVm, SlbVmLoadBalancerStruct struct) {
        // Same gate and queuing as the refresh path, but this path uses the destroy job and the
        // VyosDestroyLoadBalancer task name.
        if (SlbInstanceConfigSyncThreads.get(slbVm.getUuid()) == null &&
                slbVm.getConfigTasks().isEmpty()) {
            SlbInstanceConfigSyncThreads.compute(slbVm.getUuid(), (k, v) -> new SlbVmConfigBase(slbVm).asyncDestroyLoadBalancer(struct,
                    new SlbGroupConfigManagerImpl$4(this, null, new AsyncBackup[0], slbVm)));
        } else {
            logger.debug(String.format("slb instance[uuid:%s] config sync task is still running", slbVm.getUuid()));

            // queue the change as a pending config task to be run later
            String data = JSONObjectUtil.toJsonString(InvokerHelper.asList(struct));
            SlbVmInstanceConfigTaskVO task = new SlbVmInstanceConfigTaskVO();
            task.setVmInstanceUuid(slbVm.getUuid());
            task.setConfigVersion(struct.getConfigVersion());
            task.setTaskName(SlbGroupConfigTaskName.VyosDestroyLoadBalancer.toString());
            task.setTaskData(data);
            task.setLastFailedReason("");
            task.setRetryNumber(0L);
            task.setStatus(SlbVmInstanceConfigTaskStatus.Pending);
            dbf.persist(task);
        }
    }

    /**
     * Unlike the refresh and destroy paths, only a running job blocks this sync; saved config
     * tasks do not.
     */
    private void startSlbConfigSyncTask(SlbVmInstanceVO slbVm, SlbGroupVO group) {
        if (SlbInstanceConfigSyncThreads.get(slbVm.getUuid()) != null) {
            logger.debug(String.format("slb instance[uuid:%s] config sync task is still running", slbVm.getUuid()));
            return;
        }
        // The database rows are turned into inventories before the job is built.
        SlbInstanceConfigSyncThreads.compute(slbVm.getUuid(), (k, v) ->
                new SlbVmConfigBase(SlbVmInstanceInventory.valueOf(slbVm)).
                        configSyncTask(SlbGroupInventory.valueOf(group),
                                new SlbGroupConfigManagerImpl$5(this, null, new AsyncBackup[0], slbVm)));
    }

    /**
     * Unlike the other starters, this never waits or queues. Any running job for the VM is
     * cancelled and replaced.
     */
    @Override
    @AsyncSafe
    public void startAsyncRefreshAllTask(SlbGroupInventory group, SlbVmInstanceInventory slbVm,
                                         boolean statusCheck, Completion completion) {
        Future<Void> running = SlbInstanceConfigSyncThreads.get(slbVm.getUuid());
        if (running != null) {
            logger.debug(String.format("slb instance[uuid:%s] config sync task is still running, cancel it", slbVm.getUuid()));
            // cancel(true) allows the running job's thread to be interrupted.
            running.cancel(true);
        }

        // compute overwrites the cancelled job's entry with the new future. The caller's
        // completion is passed to the $6 completion.
        SlbInstanceConfigSyncThreads.compute(slbVm.getUuid(), (k, v) -> new SlbVmConfigBase(slbVm).refreshSlbInstanceOnStart(group, statusCheck,
                new SlbGroupConfigManagerImpl$6(this, completion, new AsyncBackup[0], slbVm, completion)));
    }

    /**
     * Acts only on HA-enabled instances whose group exists.
     */
    private void handleHaStatus(String resourceUuid, MessageReply reply) {
        PingVirtualRouterVmReply pingReply = (PingVirtualRouterVmReply)reply;
        // A reply without an HA status leaves everything unchanged.
        if (pingReply.getHaStatus() == null || pingReply.getHaStatus().equals("")) {
            return;
        }

        SlbVmInstanceVO slb = dbf.findByUuid(resourceUuid, SlbVmInstanceVO.class);
        if (slb == null) {
            return;
        }
        if (!slb.isHaEnabled()) {
            return;
        }
        SlbGroupVO slbGroupVO = dbf.findByUuid(slb.getSlbGroupUuid(), SlbGroupVO.class);
        if (slbGroupVO == null) {
            logger.error(String.format("there is no slb group[uuid:%s] for slb instance[uuid:%s]",
                    slb.getSlbGroupUuid(), slb.getUuid()));
            return;
        }

        try {
            // valueOf throws on a name that is not an ApplianceVmHaStatus constant; the outer
            // catch logs it at debug level.
            ApplianceVmHaStatus newStatus = ApplianceVmHaStatus.valueOf(pingReply.getHaStatus());
            // The status is written only when it changed.
            if (slb.getHaStatus() != newStatus) {
                haGroupManager.setVirtualRouterHaStatus(resourceUuid, newStatus);
            }
            // Only a master goes on to check its peer.
            if (newStatus != ApplianceVmHaStatus.Master)
                return;

            String peerUuid = SlbGroupOperator.GetSlbGroupPeerUuid(slbGroupVO, resourceUuid);
            if (peerUuid == null) {
                return;
            }

            try {
                // a disconnected peer of the master is marked as backup
                SlbVmInstanceVO peerVo = dbf.findByUuid(peerUuid, SlbVmInstanceVO.class);
                if (peerVo == null) {
                    return;
                }
                // Example: the ping says A is Master and its peer B is not Connected, so B is set
                // to Backup.
                if (peerVo.getStatus() != ApplianceVmStatus.Connected) {
                    haGroupManager.setVirtualRouterHaStatus(peerUuid, ApplianceVmHaStatus.Backup);
                }
            } catch (Exception e) {
                logger.debug(String.format("got a unknown applianceVm haStatus: %s",
                        pingReply.getHaStatus()));
            }
        } catch (Exception e) {
            logger.debug(String.format("got a unknown applianceVm haStatus: %s",
                    pingReply.getHaStatus()));
        }
    }

    /**
     * Compares version numbers only; the reply itself is not read.
     */
    private void handleConfigSync(String resourceUuid, MessageReply reply) {
        SlbVmInstanceVO slb = dbf.findByUuid(resourceUuid, SlbVmInstanceVO.class);
        if (slb == null) {
            return;
        }
        if (!slb.isHaEnabled()) {
            return;
        }
        SlbGroupVO slbGroupVO = dbf.findByUuid(slb.getSlbGroupUuid(), SlbGroupVO.class);
        if (slbGroupVO == null) {
            logger.error(String.format("there is no slb group[uuid:%s] for slb instance[uuid:%s]",
                    slb.getSlbGroupUuid(), slb.getUuid()));
            return;
        }

        // Example: instance version 3 and group version 5 differ, so a sync is started, unless one
        // is already running for this VM.
        if (slb.getConfigVersion() != slbGroupVO.getConfigVersion()) {
            logger.debug(String.format("slb instance[uuid:%s] config version[%d] is different from its group[uuid:%s] version[%d]",
                    slb.getUuid(), slb.getConfigVersion(), slbGroupVO.getUuid(), slbGroupVO.getConfigVersion()));
            startSlbConfigSyncTask(slb, slbGroupVO);
        }
    }

    @Override
    public void handleTracerReply(String resourceUuid, MessageReply reply) {
        // Ignores any reply that is not a ping reply or that failed.
        if (!(reply instanceof PingVirtualRouterVmReply)) {
            return;
        }
        if (!reply.isSuccess()) {
            return;
        }

        // HA status is handled before config sync. Each handler loads the instance from the
        // database on its own.
        handleHaStatus(resourceUuid, reply);
        handleConfigSync(resourceUuid, reply);
    }
}
