/*
 * Drives the configuration of one SLB VM instance, whose inventory is cached in self. Each public
 * entry submits a ChainTask named by getThreadSyncSignature, so work for the same VM is ordered on
 * one chain. That work pushes listeners, tears down load balancers, runs a full group refresh,
 * replays stored config tasks or sets up keepalived. After a successful backend call it usually
 * writes a configVersion into SlbVmInstanceVO and then reports to the caller's Completion. Each
 * submitted task calls chain.next() in both its success and failure callbacks so that later tasks
 * for the VM can start, and refreshSelf keeps self in line with the stored row.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.service.lb.LoadBalancerManager;
import org.fenlario.network.service.lb.LoadBalancerStruct;
import org.fenlario.network.service.lb.LoadBalancerVO;
import org.fenlario.network.service.slb.SlbGroupCanonicalEvents;
import org.fenlario.network.service.slb.SlbGroupInventory;
import org.fenlario.network.service.slb.SlbLoadBalancerInventory;
import org.fenlario.network.service.slb.SlbVm;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;
import org.fenlario.network.service.slb.SlbVmInstanceVO;
import org.fenlario.network.service.slb.SlbVmInstanceVO_;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;
import org.fenlario.network.service.virtualrouter.vyos.VyosKeepalivedCommands;
import org.fenlario.network.service.virtualrouter.vyos.VyosLbBackend;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.IPv6Constants;
import org.fenlario.vpc.ha.VpcHaGroupGlobalConfig;

/**
 * preConstruction = true lets Spring inject the autowired facades into instances created with new
 * before the constructor body runs, so the facades are ready as soon as the object exists.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SlbVmConfigBase {
    static final CLogger logger = Utils.getLogger(SlbVmConfigBase.class);

    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected EventFacade evtf;
    @Autowired
    protected LoadBalancerManager lbMgr;
    @Autowired
    protected VyosLbBackend vyosLbBackend;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    protected RESTFacade restf;
    @Autowired
    protected SlbGroupConfigManager slbGroupConfigMgr;

    /**
     * Cached view of the VM that refreshSelf replaces as a whole; each queued task reads it when
     * the task runs, not when it was submitted.
     */
    SlbVmInstanceInventory self;

    /**
     * Only keeps the given inventory as self; no database access happens here.
     */
    public SlbVmConfigBase(SlbVmInstanceInventory self) {
        this.self = self;
    }

    /**
     * Built from the uuid of self only, so a renamed VM keeps queuing its tasks on the same
     * chain as earlier ones.
     */
    final String getThreadSyncSignature() {
        return String.format("slb-vm-%s-config", self.getUuid());
    }

    /**
     * Reloads self from the database so the cached configVersion and nics match what was just
     * written. Callers do this after a successful update.
     */
    final void refreshSelf() {
        self = SlbVmInstanceInventory.valueOf(dbf.findByUuid(self.getUuid(), SlbVmInstanceVO.class));
    }

    /**
     * Pushes listeners and certificates to the VM. The version is stored only after the backend
     * reports success, so a failed push leaves the previous configVersion in place.
     */
    public void refreshListeners(List<VirtualRouterLoadBalancerBackend.LbTO> listeners, Map<String, String> certs, long version, final Completion completion) {
        // Queued on the VM's chain, so this push waits for any earlier config work on the same VM
        // to finish.
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return getThreadSyncSignature();
            }

            @Override
            public void run(SyncTaskChain chain) {
                // False is passed where doRefreshSlbInstanceOnStart passes its statusCheck flag,
                // so this push skips that check.
                vyosLbBackend.refreshCertsAndListeners(self, certs, listeners, false, new Completion(chain) {
                    @Override
                    public void success() {
                        // record config version into database
                        UpdateQuery query = UpdateQuery.New(SlbVmInstanceVO.class)
                                .condAnd(SlbVmInstanceVO_.uuid, SimpleQuery.Op.EQ, self.getUuid())
                                .set(SlbVmInstanceVO_.configVersion, version);
                        query.update();

                        // Done before completion.success(), so a caller that reads this object's
                        // self in its callback already sees the stored version.
                        refreshSelf();
                        completion.success();

                        // Releases the chain last; without this call the VM's later tasks would
                        // stay queued.
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        // Nothing is written on failure, and self keeps its previous
                        // configVersion.
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "refresh-slb-vm-config";
            }
        });
    }

    /**
     * Same push as refreshListeners, with the version the struct carries; returns the Future of
     * the queued task.
     */
    public Future<Void> asyncRefreshListeners(SlbVmLoadBalancerStruct struct, final Completion completion) {
        // The returned Future lets a caller wait on the queued task itself, while the outcome is
        // still reported through completion.
        return thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return getThreadSyncSignature();
            }

            @Override
            public void run(SyncTaskChain chain) {
                vyosLbBackend.refreshCertsAndListeners(self, struct.getCerts(), struct.listeners, false, new Completion(chain) {
                    @Override
                    public void success() {
                        UpdateQuery.New(SlbVmInstanceVO.class).condAnd(SlbVmInstanceVO_.uuid, SimpleQuery.Op.EQ, self.getUuid())
                                .set(SlbVmInstanceVO_.configVersion, struct.getConfigVersion()).update();
                        refreshSelf();
                        completion.success();

                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "refresh-slb-vm-config";
            }
        });
    }

    /**
     * Removes the given listeners from the VM through the backend, then stores version as the VM's
     * configVersion; the write happens only on success.
     */
    public void destroyLoadBalancer(List<VirtualRouterLoadBalancerBackend.LbTO> listeners, long version, Completion completion) {
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return getThreadSyncSignature();
            }

            @Override
            public void run(SyncTaskChain chain) {
                vyosLbBackend.destroyLoadBalancer(self, listeners, new Completion(chain) {
                    @Override
                    public void success() {
                        UpdateQuery query = UpdateQuery.New(SlbVmInstanceVO.class)
                                .condAnd(SlbVmInstanceVO_.uuid, SimpleQuery.Op.EQ, self.getUuid())
                                .set(SlbVmInstanceVO_.configVersion, version);
                        query.update();

                        // Unlike the refresh paths, self is not reloaded here, so its cached
                        // configVersion keeps the earlier value until a later refreshSelf.
                        completion.success();
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "destroy-slb-vm-config";
            }
        });
    }

    /**
     * Variant of destroyLoadBalancer with the version the struct carries; returns the queued
     * task's Future.
     */
    public Future<Void> asyncDestroyLoadBalancer(SlbVmLoadBalancerStruct struct, final Completion completion) {
        // Shares the chain with the other tasks, so a destroy queued after a refresh starts only
        // once that refresh has called chain.next().
        return thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return getThreadSyncSignature();
            }

            @Override
            public void run(SyncTaskChain chain) {
                vyosLbBackend.destroyLoadBalancer(self, struct.listeners, new Completion(chain) {
                    @Override
                    public void success() {
                        UpdateQuery.New(SlbVmInstanceVO.class).condAnd(SlbVmInstanceVO_.uuid, SimpleQuery.Op.EQ, self.getUuid())
                                .set(SlbVmInstanceVO_.configVersion, struct.getConfigVersion()).update();
                        completion.success();
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "async-destroy-slb-vm-config";
            }
        });
    }

    /**
     * Rebuilds the group's whole listener set from the database and pushes it one load balancer at
     * a time; it runs inside a caller's chain task and does not queue itself.
     */
    private void doRefreshSlbInstanceOnStart(SlbGroupInventory group, boolean statusCheck, Completion completion) {
        // get public nic
        final VmNicInventory pubNic = self.getGuestNics().stream()
                .filter(nic -> nic.getL3NetworkUuid().equals(self.getPublicNetworkUuid()))
                .findFirst().orElse(null);

        // The public nic is the first guest nic on self's public L3 network, and its MAC is
        // stamped on every listener below.
        List<SlbVmLoadBalancerStruct> structs = new ArrayList<>();
        for (SlbLoadBalancerInventory lb : group.getLbs()) {
            LoadBalancerVO vo = dbf.findByUuid(lb.getUuid(), LoadBalancerVO.class);

            // A load balancer whose row is gone is skipped rather than failing the refresh.
            if (vo == null) {
                continue;
            }
            // A load balancer with no listeners adds no struct, so nothing is pushed for it.
            if (vo.getListeners().isEmpty()) {
                continue;
            }

            // makeStruct and makeCommonLbTOs turn the stored load balancer into the listener
            // objects that the Vyos backend sends.
            LoadBalancerStruct s = lbMgr.makeStruct(vo);
            List<VirtualRouterLoadBalancerBackend.LbTO> listeners = vyosLbBackend.makeCommonLbTOs(s);
            // Each listener is bound to the public nic, and the backend sets its full-log and
            // stats-log flags for this VM.
            for (VirtualRouterLoadBalancerBackend.LbTO to : listeners) {
                to.setPublicNic(pubNic.getMac());
                to.setEnableFullLog(vyosLbBackend.enableFullLog(to, self));
                to.setEnableStatsLog(vyosLbBackend.enableStatsLog(to));
            }

            // No config version is set on these structs; the version written afterwards is the
            // group's own.
            SlbVmLoadBalancerStruct struct = new SlbVmLoadBalancerStruct();
            struct.setCerts(vyosLbBackend.getListenerCertificates(s));
            struct.setListeners(listeners);
            structs.add(struct);
        }

        // Structs are pushed in sequence, and the first failure records its error and allDone ends
        // the loop. Example: with three load balancers where the second fails, the first has been
        // pushed and the third is never sent.
        new While<>(structs).each((struct, wcmp) -> vyosLbBackend.refreshCertsAndListeners(self, struct.getCerts(), struct.listeners, statusCheck, new Completion(wcmp) {
                    @Override
                    public void success() {
                        wcmp.done();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        wcmp.addError(errorCode);
                        wcmp.allDone();
                    }
                })).run(new WhileDoneCompletion(completion) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        // The group's version is stored only when every push succeeded; otherwise
                        // the VM keeps its old version and the first error is reported. With no
                        // load balancers that have listeners, the loop ends at once and the
                        // group's version is still stored.
                        if (errorCodeList.getCauses().isEmpty()) {
                            // the instance now holds the group's whole config
                            UpdateQuery.New(SlbVmInstanceVO.class).condAnd(SlbVmInstanceVO_.uuid, SimpleQuery.Op.EQ, self.getUuid())
                                    .set(SlbVmInstanceVO_.configVersion, group.getConfigVersion()).update();
                            completion.success();
                        } else {
                            completion.fail(errorCodeList.getCauses().get(0));
                        }
                    }
                });
    }

    /**
     * Runs the full refresh under the VM's chain and passes statusCheck through to each backend
     * push.
     */
    public Future<Void> refreshSlbInstanceOnStart(SlbGroupInventory group, boolean statusCheck, final Completion completion) {
        return thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return getThreadSyncSignature();
            }

            @Override
            public void run(SyncTaskChain chain) {
                // the full refresh replaces every stored config task of the VM
                SQL.New(SlbVmInstanceConfigTaskVO.class).eq(SlbVmInstanceConfigTaskVO_.vmInstanceUuid, self.getUuid()).delete();
                // The task rows are deleted before this call, so they stay deleted even if the
                // refresh fails.
                doRefreshSlbInstanceOnStart(group, statusCheck, new Completion(chain) {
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
                });
            }

            @Override
            public String getName() {
                return "refresh-slb-vm-config-after-start";
            }
        });
    }

    /**
     * Reports a config failure for this VM with the task's recorded last failure reason; the
     * retried count sent is always 5.
     */
    final void fireSlbVmConfigFailedCanonicalEvent(SlbVmInstanceConfigTaskInventory task) {
        SlbGroupCanonicalEvents.SlbVmConfigFailedData data = new SlbGroupCanonicalEvents.SlbVmConfigFailedData();
        data.setSlbVmInstanceUuid(self.getUuid());
        data.setRetriedCount(5);
        data.setReason(task.getLastFailedReason());
        evtf.fire("/slb-vm/config-failed", data);
    }

    /**
     * Runs one stored task through the group config manager and keeps the task table in step with
     * the result; configSyncTask calls it once per pending row, in version order.
     */
    private void runConfigTask(SlbVmInstanceConfigTaskInventory task, Completion completion) {
        // A task runs while its retry number is 0 through 5. At 6 or more it fails without
        // contacting the VM. A run that succeeds deletes the task; one that fails raises its retry
        // number and records the reason.
        if (task.getRetryNumber() > 5) {
            completion.fail(Platform.operr("slb instance[uuid:%s] config task version:%d, failed %d times", self.getUuid(), task.getConfigVersion(), task.getRetryNumber()));
            return;
        }

        // On success, the task's own config version becomes the VM's configVersion.
        slbGroupConfigMgr.executeSlbGroupConfigTask(self, task.getTaskName(), task.getTaskData(), true, new Completion(completion) {
            @Override
            public void success() {
                // record config version into database
                UpdateQuery query = UpdateQuery.New(SlbVmInstanceVO.class)
                        .condAnd(SlbVmInstanceVO_.uuid, SimpleQuery.Op.EQ, self.getUuid())
                        .set(SlbVmInstanceVO_.configVersion, task.getConfigVersion());
                query.update();
                // Only the row with this VM and this task's version is removed, so other pending
                // versions stay for later runs.
                SQL.New(SlbVmInstanceConfigTaskVO.class)
                        .eq(SlbVmInstanceConfigTaskVO_.vmInstanceUuid, self.getUuid())
                        .eq(SlbVmInstanceConfigTaskVO_.configVersion, task.getConfigVersion())
                        .delete();

                // Reloaded so the next task handed to executeSlbGroupConfigTask carries the
                // updated inventory.
                refreshSelf();

                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // The count written is the in-memory retryNumber plus one, so a task loaded with 2
                // is stored as 3. Its status is left unchanged, so configSyncTask picks it up
                // again as Pending.
                SQL.New(SlbVmInstanceConfigTaskVO.class)
                        .eq(SlbVmInstanceConfigTaskVO_.vmInstanceUuid, self.getUuid())
                        .eq(SlbVmInstanceConfigTaskVO_.configVersion, task.getConfigVersion())
                        .set(SlbVmInstanceConfigTaskVO_.retryNumber, task.getRetryNumber() + 1L)
                        .set(SlbVmInstanceConfigTaskVO_.lastFailedReason, errorCode.getDetails())
                        .update();
                // the failure that takes the count past five is reported once
                if (task.getRetryNumber() + 1L > 5L) {
                    fireSlbVmConfigFailedCanonicalEvent(task);
                }
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Replays every Pending task stored for this VM, and refreshes the group's whole config when
     * there are none. The query orders tasks by config version, and each successful task writes its own version. The
     * stored version is therefore that of whichever task succeeds last.
     */
    public Future<Void> configSyncTask(SlbGroupInventory group, Completion completion) {
        return thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return getThreadSyncSignature();
            }

            @Override
            public void run(SyncTaskChain chain) {
                // Only Pending rows are replayed, and ascending version order sends older changes
                // to the VM before newer ones.
                List<SlbVmInstanceConfigTaskVO> vos = SQL.New(SlbVmInstanceConfigTaskVO.class)
                        .eq(SlbVmInstanceConfigTaskVO_.vmInstanceUuid, self.getUuid())
                        .eq(SlbVmInstanceConfigTaskVO_.status, SlbVmInstanceConfigTaskStatus.Pending)
                        .orderBy(SlbVmInstanceConfigTaskVO_.configVersion, SimpleQuery.Od.ASC)
                        .list();

                // without pending config tasks the whole group is refreshed, otherwise each pending task is run
                if (vos.isEmpty()) {
                    // statusCheck is true here, unlike the false used by the single pushes above.
                    doRefreshSlbInstanceOnStart(group, true, new Completion(chain) {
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
                    });
                    // Returns so that the task loop below does not also run; the refresh callbacks
                    // already call chain.next().
                    return;
                }

                // A failing task stops the loop, and tasks with higher versions stay pending and
                // untouched. Example: with versions 3, 4 and 5 where 4 fails, 3 is applied and
                // deleted, the stored version becomes 3, the retry number of 4 rises by one, and 5
                // is not run.
                new While<>(vos).each((taskVO, wcmp) -> runConfigTask(SlbVmInstanceConfigTaskInventory.valueOf(taskVO), new Completion(wcmp) {
                    @Override
                    public void success() {
                        wcmp.done();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        wcmp.addError(errorCode);
                        wcmp.allDone();
                    }
                }
                )).run(new WhileDoneCompletion(completion) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        // Only the first error is passed on; runConfigTask has already updated the
                        // failing task's row.
                        if (errorCodeList.getCauses().isEmpty()) {
                            completion.success();
                        } else {
                            completion.fail(errorCodeList.getCauses().get(0));
                        }
                        // Called after either outcome so the VM's chain moves on.
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "slb-vm-sync-task";
            }
        });
    }

    /**
     * Builds a keepalived HA command from this VM's public nic, one peer from the group and the
     * VIPs of every load balancer in the group, then sends it through SlbVm.
     */
    private void doRefreshKeepalived(SlbGroupInventory group, List<String> monitorIps, Completion completion) {
        SlbVmInstanceInventory peerVm = null;
        VmNicInventory pubNic = null;
        VmNicInventory peerPubNic = null;

        for (VmNicInventory nic : self.getVmNics()) {
            if (nic.getL3NetworkUuid().equals(self.getPublicNetworkUuid())) {
                pubNic = nic;
                break;
            }
        }

        // Without a public nic there is no heartbeat interface or VIP MAC, so the call fails
        // before any command is built.
        if (pubNic == null) {
            completion.fail(Platform.operr("can not find public nic of slb instance"));
            return;
        }

        // The peer is the first group VM whose uuid differs from self's; with more than two VMs
        // the others are not used.
        for (SlbVmInstanceInventory vm : group.getSlbVms()) {
            if (!vm.getUuid().equals(self.getUuid())) {
                peerVm = vm;
                break;
            }
        }

        if (peerVm != null) {
            for (VmNicInventory nic : peerVm.getVmNics()) {
                if (nic.getL3NetworkUuid().equals(peerVm.getPublicNetworkUuid())) {
                    peerPubNic = nic;
                    break;
                }
            }
        }

        // Each load balancer can add up to two VIPs, both bound to this VM's public nic MAC: the
        // IPv4 one with its netmask and the IPv6 one with its prefix length.
        List<VyosKeepalivedCommands.VyosHaVip> vips = new ArrayList<>();
        for (SlbLoadBalancerInventory slb : group.getLbs()) {
            if (slb.getVipUuid() != null) {
                VipVO vipVO = dbf.findByUuid(slb.getVipUuid(), VipVO.class);

                VyosKeepalivedCommands.VyosHaVip vip = new VyosKeepalivedCommands.VyosHaVip();
                vip.nicMac = pubNic.getMac();
                vip.nicVip = vipVO.getIp();
                vip.netmask = vipVO.getNetmask();
                vips.add(vip);
            }

            if (slb.getIpv6VipUuid() != null) {
                VipVO vipVO = dbf.findByUuid(slb.getIpv6VipUuid(), VipVO.class);

                VyosKeepalivedCommands.VyosHaVip vip = new VyosKeepalivedCommands.VyosHaVip();
                vip.nicMac = pubNic.getMac();
                vip.nicVip = vipVO.getIp();
                vip.prefixLen = vipVO.getPrefixLen();
                vips.add(vip);
            }
        }

        VyosKeepalivedCommands.VyosHaEnableCmd cmd = new VyosKeepalivedCommands.VyosHaEnableCmd();
        // The keepalive interval is read from the VPC HA global config each time a command is
        // built.
        cmd.setKeepalive((int) VpcHaGroupGlobalConfig.KEEPALIVED_INTERVAL.value(Integer.class));
        cmd.setHeartbeatNic(pubNic.getMac());
        cmd.setLocalIp(pubNic.getIp());
        // Only the first IPv6 address among the nic's used IPs is taken.
        for (UsedIpInventory usedIp : pubNic.getUsedIps()) {
            if (usedIp.getIpVersion().equals(IPv6Constants.IPv6)) {
                cmd.setLocalIpV6(usedIp.getIp());
                break;
            }
        }
        // When no peer public nic was found, this VM's own addresses are sent as the peer
        // addresses.
        if (peerPubNic == null) {
            cmd.setPeerIp(pubNic.getIp());
            for (UsedIpInventory usedIp : pubNic.getUsedIps()) {
                if (usedIp.getIpVersion().equals(IPv6Constants.IPv6)) {
                    cmd.setPeerIpV6(usedIp.getIp());
                    break;
                }
            }
        } else {
            cmd.setPeerIp(peerPubNic.getIp());
            for (UsedIpInventory usedIp : peerPubNic.getUsedIps()) {
                if (usedIp.getIpVersion().equals(IPv6Constants.IPv6)) {
                    cmd.setPeerIpV6(usedIp.getIp());
                    break;
                }
            }
        }
        cmd.setMonitors(monitorIps);
        cmd.setVips(vips);
        cmd.callbackUrl = restf.getSendCommandUrl();

        // A fresh VO is loaded instead of using self, so SlbVm works from the current database
        // row.
        SlbVmInstanceVO vo = dbf.findByUuid(self.getUuid(), SlbVmInstanceVO.class);
        SlbVm vm = new SlbVm(vo);
        vm.configureKeepalived(cmd, completion);
    }

    /**
     * Queues the keepalived refresh on the VM's chain so it cannot interleave with listener pushes
     * or task replays for the same VM.
     */
    public void refreshKeepalived(SlbGroupInventory group, List<String> monitorIps, Completion completion) {
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return getThreadSyncSignature();
            }

            @Override
            public void run(SyncTaskChain chain) {
                doRefreshKeepalived(group, monitorIps, new Completion(chain) {
                    @Override
                    public void success() {
                        // self is reloaded after keepalived is configured and before the caller is
                        // told; on failure it is left as it was.
                        refreshSelf();
                        completion.success();
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return "refresh-slb-vm-keepalived";
            }
        });
    }
}
