/*
 * Supplies the virtual switch L2 network type: it wraps stored records as network objects, stores
 * new networks, and reacts when a host connects or is about to be deleted. Each public entry point
 * makes an AspectJ join point from one of three static parts built once at class load. It then
 * passes a closure holding its arguments to the around advice of AsyncSafeAspect, and the matching
 * static ...Body method does the work. Both host hooks run a one-step flow chain whose done and
 * error handlers finish the caller's Completion.
 */
package org.fenlario.network.l2.virtualSwitch;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostBeforeDeleteExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.network.l2.APICreateL2NetworkMsg;
import org.fenlario.header.network.l2.L2Network;
import org.fenlario.header.network.l2.L2NetworkFactory;
import org.fenlario.header.network.l2.L2NetworkHostRefVO;
import org.fenlario.header.network.l2.L2NetworkHostRefVO_;
import org.fenlario.header.network.l2.L2NetworkInventory;
import org.fenlario.header.network.l2.L2NetworkType;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.network.l2.virtualSwitch.header.L2PortGroupNetworkVO;
import org.fenlario.network.l2.virtualSwitch.header.VirtualSwitchConstant;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Factory of the virtual switch L2 type. On a host it also sets the kernel interfaces again after
 * the host connects, and detaches the port groups before the host is deleted.
 */
public class L2VirtualSwitchNetworkFactory implements L2NetworkFactory, HostAfterConnectedExtensionPoint,
        HostBeforeDeleteExtensionPoint {
    static final CLogger logger = Utils.getLogger(L2VirtualSwitchNetworkFactory.class);
    /**
     * Shared by all instances, so getType returns this same object on every call.
     */
    private static final L2NetworkType type = new L2NetworkType(VirtualSwitchConstant.L2_VIRTUAL_SWITCH_NETWORK_TYPE);

    @Autowired
    CloudBus bus;
    /**
     * Reached from the static body methods through the factory argument, not through this.
     */
    @Autowired
    DatabaseFacade dbf;

    /**
     * The static parts belong to createL2Network, afterHostConnected and beforeDeleteHost in that
     * order, and stay null until initStaticParts runs.
     */
    private static JoinPoint.StaticPart tjp_0;
    private static JoinPoint.StaticPart tjp_1;
    private static JoinPoint.StaticPart tjp_2;

    static {
        // Runs at class load, before any instance method, so makeJP is never handed a null static
        // part.
        initStaticParts();
    }

    @Override
    public L2NetworkType getType() {
        return type;
    }

    @Override
    public L2Network getL2Network(L2NetworkVO vo) {
        // Each call makes a new wrapper, and it is given this factory as well as the record.
        return new L2VirtualSwitchNetwork(vo, this);
    }

    @Override
    public void createL2Network(L2NetworkVO vo, APICreateL2NetworkMsg msg, ReturnValueCompletion completion) {
        // The argument array mirrors the method's parameters and becomes the join point's argument
        // list.
        JoinPoint jp = Factory.makeJP(tjp_0, this, this, new Object[]{vo, msg, completion});
        // The closure carries this, the arguments and the join point, so the advice can run
        // createL2NetworkBody with them.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CreateL2NetworkClosure(new Object[]{this, vo, msg, completion, jp}), jp);
    }

    /**
     * Static and given the factory explicitly because it is called from the closure, not on an
     * instance.
     */
    static void createL2NetworkBody(L2VirtualSwitchNetworkFactory factory, L2NetworkVO vo, APICreateL2NetworkMsg msg,
            ReturnValueCompletion completion, JoinPoint jp) {
        // The returned object replaces vo, so the inventory sent back is built from what
        // persistAndRefresh returned rather than from the caller's object.
        vo = factory.dbf.persistAndRefresh(vo);
        completion.success(L2NetworkInventory.valueOf(vo));
    }

    @Override
    public void afterHostConnected(HostInventory host, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_1, this, this, host, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new AfterHostConnectedClosure(new Object[]{this, host, completion, jp}), jp);
    }

    // the agent may have lost the interfaces while the host was away
    static void afterHostConnectedBody(L2VirtualSwitchNetworkFactory factory, HostInventory host, Completion completion, JoinPoint jp) {
        FlowChain chain = new SimpleFlowChain();
        // The host uuid goes into the chain name, so host abc gives
        // "refresh-host-kernel-interface-on-host-abc".
        chain.setName(String.format("refresh-host-kernel-interface-on-host-%s", host.getUuid()));
        chain.then(new RefreshHostKernelInterfaceFlow(factory, host));
        // No AsyncBackup entries are passed, and the outcome of the single flow reaches the caller
        // through its completion.
        chain.done(new FlowSuccessHandler(factory, completion, new AsyncBackup[0], completion))
                .error(new FlowFailureHandler(factory, completion, new AsyncBackup[0], completion)).start();
    }

    @Override
    public void beforeDeleteHost(HostInventory host, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_2, this, this, host, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BeforeDeleteHostClosure(new Object[]{this, host, completion, jp}), jp);
    }

    static void beforeDeleteHostBody(L2VirtualSwitchNetworkFactory factory, HostInventory host, Completion completion, JoinPoint jp) {
        // First collects the uuid of every L2 network that has a reference row for this host.
        List<String> l2Uuids = Q.New(L2NetworkHostRefVO.class).select(L2NetworkHostRefVO_.l2NetworkUuid)
                .eq(L2NetworkHostRefVO_.hostUuid, host.getUuid()).listValues();
        // Then keeps only those uuids that also belong to port group networks, so other kinds of
        // L2 network on the host are not handed to the detach flow.
        List<String> portGroupUuids = Q.New(L2PortGroupNetworkVO.class).select(ResourceVO_.uuid)
                .in(ResourceVO_.uuid, l2Uuids).listValues();
        FlowChain chain = new SimpleFlowChain();
        chain.setName(String.format("detach-port-groups-before-deleting-host-%s", host.getUuid()));
        // The flow receives the filtered list, which is empty when none of the host's networks is
        // a port group.
        chain.then(new DetachPortGroupFlow(factory, portGroupUuids, host));
        chain.done(new FlowSuccessHandler(factory, completion, new AsyncBackup[0], completion))
                .error(new FlowFailureHandler(factory, completion, new AsyncBackup[0], completion)).start();
    }

    private static void initStaticParts() {
        // The factory records the source file name and class that the join point signatures refer
        // to.
        Factory f = new Factory("L2VirtualSwitchNetworkFactory.java", L2VirtualSwitchNetworkFactory.class);
        String self = "org.fenlario.network.l2.virtualSwitch.L2VirtualSwitchNetworkFactory";
        // Parameter types and names are colon separated in the same order as the method's
        // parameters, and "1" is the public modifier flag.
        tjp_0 = f.makeSJP("method-execution", f.makeMethodSig("1", "createL2Network", self,
                "org.fenlario.header.network.l2.L2NetworkVO:org.fenlario.header.network.l2.APICreateL2NetworkMsg:org.fenlario.header.core.ReturnValueCompletion",
                "vo:msg:completion", "", "void"), 80);
        tjp_1 = f.makeSJP("method-execution", f.makeMethodSig("1", "afterHostConnected", self,
                "org.fenlario.header.host.HostInventory:org.fenlario.header.core.Completion", "host:completion", "", "void"), 300);
        tjp_2 = f.makeSJP("method-execution", f.makeMethodSig("1", "beforeDeleteHost", self,
                "org.fenlario.header.host.HostInventory:org.fenlario.header.core.Completion", "host:completion", "", "void"), 410);
    }
}
