// Stand-in for the host platform: the host API (add, update, reconnect, delete), running the host extensions of
// the plug-ins at each step. Its service id is not "host": that one is the KVM agent's (KVMHostService).
package org.fenlario.compute.host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.AbstractService;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.APIAddHostEvent;
import org.fenlario.header.host.APIAddHostMsg;
import org.fenlario.header.host.APIDeleteHostEvent;
import org.fenlario.header.host.APIDeleteHostMsg;
import org.fenlario.header.host.APIReconnectHostEvent;
import org.fenlario.header.host.APIReconnectHostMsg;
import org.fenlario.header.host.APIUpdateHostEvent;
import org.fenlario.header.host.APIUpdateHostMsg;
import org.fenlario.header.host.HostAfterAddFlowExtensionPoint;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostBeforeDeleteExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostUpdateFlowExtensionPoint;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.Message;
import org.fenlario.kvm.KVMHostConnectExtensionPoint;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.springframework.beans.factory.annotation.Autowired;

public class HostManagerImpl extends AbstractService {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public String getId() {
        return bus.makeLocalServiceId("hostManager");
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIAddHostMsg) {
            handle((APIAddHostMsg) msg);
        } else if (msg instanceof APIUpdateHostMsg) {
            handle((APIUpdateHostMsg) msg);
        } else if (msg instanceof APIReconnectHostMsg) {
            handle((APIReconnectHostMsg) msg);
        } else if (msg instanceof APIDeleteHostMsg) {
            handle((APIDeleteHostMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void runFlows(String name, List<Flow> flows, Completion completion) {
        FlowChain chain = new SimpleFlowChain();
        chain.setName(name);
        flows.forEach(chain::then);
        chain.done(new FlowDoneHandler(completion) {
            @Override
            public void handle(Map data) {
                completion.success();
            }
        }).error(new FlowErrorHandler(completion) {
            @Override
            public void handle(ErrorCode errCode, Map data) {
                completion.fail(errCode);
            }
        }).start();
    }

    // connecting flows of KVM, then Connected, post-connect flows and after-connected extensions
    private void connect(HostVO vo, Completion completion) {
        KVMHostConnectedContext ctx = new KVMHostConnectedContext();
        ctx.setInventory(HostInventory.valueOf(vo));
        List<Flow> flows = new ArrayList<>();
        pluginRgty.getExtensionList(KVMHostConnectExtensionPoint.class).forEach(e -> flows.add(e.createKvmHostConnectingFlow(ctx)));
        runFlows(String.format("connect-host-%s", vo.getUuid()), flows, new Completion(completion) {
            @Override
            public void success() {
                vo.setStatus(HostStatus.Connected);
                HostInventory host = HostInventory.valueOf(dbf.updateAndRefresh(vo));
                List<Flow> post = new ArrayList<>();
                pluginRgty.getExtensionList(PostHostConnectExtensionPoint.class).forEach(e -> post.add(e.createPostHostConnectFlow(host)));
                runFlows(String.format("post-connect-host-%s", vo.getUuid()), post, new Completion(completion) {
                    @Override
                    public void success() {
                        new While<>(pluginRgty.getExtensionList(HostAfterConnectedExtensionPoint.class)).each((ext, wcomp) ->
                                ext.afterHostConnected(host, new Completion(wcomp) {
                                    @Override
                                    public void success() {
                                        wcomp.done();
                                    }

                                    @Override
                                    public void fail(ErrorCode errorCode) {
                                        wcomp.addError(errorCode);
                                        wcomp.allDone();
                                    }
                                })).run(new WhileDoneCompletion(completion) {
                            @Override
                            public void done(ErrorCodeList errorCodeList) {
                                if (errorCodeList.hasError()) {
                                    completion.fail(errorCodeList.getCauses().get(0));
                                } else {
                                    completion.success();
                                }
                            }
                        });
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                    }
                });
            }

            @Override
            public void fail(ErrorCode errorCode) {
                vo.setStatus(HostStatus.Disconnected);
                dbf.update(vo);
                completion.fail(errorCode);
            }
        });
    }

    private void handle(APIAddHostMsg msg) {
        APIAddHostEvent evt = new APIAddHostEvent(msg.getId());
        ClusterVO cluster = dbf.findByUuid(msg.getClusterUuid(), ClusterVO.class);
        HostVO vo = new HostVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setClusterUuid(msg.getClusterUuid());
        vo.setZoneUuid(cluster.getZoneUuid());
        vo.setManagementIp(msg.getManagementIp());
        vo.setHypervisorType(msg.getHypervisorType() != null ? msg.getHypervisorType() : cluster.getHypervisorType());
        vo.setStatus(HostStatus.Connecting);
        HostVO host = dbf.persistAndRefresh(vo);

        List<Flow> flows = new ArrayList<>();
        pluginRgty.getExtensionList(HostAfterAddFlowExtensionPoint.class).forEach(e -> flows.add(e.createHostAfterAddFlow(HostInventory.valueOf(host))));
        Completion done = new Completion(msg) {
            @Override
            public void success() {
                evt.setInventory(HostInventory.valueOf(dbf.reload(host)));
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                dbf.remove(host);
                evt.setError(errorCode);
                bus.publish(evt);
            }
        };
        connect(host, new Completion(msg) {
            @Override
            public void success() {
                runFlows(String.format("after-add-host-%s", host.getUuid()), flows, done);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.fail(errorCode);
            }
        });
    }

    private void handle(APIUpdateHostMsg msg) {
        APIUpdateHostEvent evt = new APIUpdateHostEvent(msg.getId());
        HostVO vo = dbf.findByUuid(msg.getUuid(), HostVO.class);
        HostInventory oldHost = HostInventory.valueOf(vo);
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
        }
        if (msg.getManagementIp() != null) {
            vo.setManagementIp(msg.getManagementIp());
        }
        HostInventory newHost = HostInventory.valueOf(dbf.updateAndRefresh(vo));
        List<Flow> flows = new ArrayList<>();
        pluginRgty.getExtensionList(HostUpdateFlowExtensionPoint.class).forEach(e -> flows.add(e.createHostUpdateFlow(oldHost, newHost)));
        runFlows(String.format("update-host-%s", vo.getUuid()), flows, new Completion(msg) {
            @Override
            public void success() {
                evt.setInventory(newHost);
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    private void handle(APIReconnectHostMsg msg) {
        APIReconnectHostEvent evt = new APIReconnectHostEvent(msg.getId());
        HostVO vo = dbf.findByUuid(msg.getUuid(), HostVO.class);
        vo.setStatus(HostStatus.Connecting);
        HostVO host = dbf.updateAndRefresh(vo);
        connect(host, new Completion(msg) {
            @Override
            public void success() {
                evt.setInventory(HostInventory.valueOf(dbf.reload(host)));
                bus.publish(evt);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                evt.setError(errorCode);
                bus.publish(evt);
            }
        });
    }

    private void handle(APIDeleteHostMsg msg) {
        APIDeleteHostEvent evt = new APIDeleteHostEvent(msg.getId());
        HostVO vo = dbf.findByUuid(msg.getUuid(), HostVO.class);
        if (vo == null) {
            bus.publish(evt);
            return;
        }
        HostInventory host = HostInventory.valueOf(vo);
        new While<>(pluginRgty.getExtensionList(HostBeforeDeleteExtensionPoint.class)).each((ext, wcomp) ->
                ext.beforeDeleteHost(host, new Completion(wcomp) {
                    @Override
                    public void success() {
                        wcomp.done();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        wcomp.addError(errorCode);
                        wcomp.allDone();
                    }
                })).run(new WhileDoneCompletion(msg) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                if (errorCodeList.hasError()) {
                    evt.setError(errorCodeList.getCauses().get(0));
                } else {
                    dbf.removeByPrimaryKey(host.getUuid(), HostVO.class);
                }
                bus.publish(evt);
            }
        });
    }
}
