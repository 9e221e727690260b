/*
 * Supplies load balancer backend behaviour for SLB load balancers by resolving everything through
 * the SLB group that a SlbLoadBalancerVO points to. Acquiring a router takes the group's first VM
 * and reports it through the completion, and it runs inside the AsyncSafe around advice via
 * AcquireVirtualRouterVmClosure. The router list and the attachable L3 networks are also read from
 * the group. The join point static part is built in the static initializer, before any call can
 * use it.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.network.service.lb.LoadBalancerInventory;
import org.fenlario.network.service.lb.LoadBalancerType;
import org.fenlario.network.service.virtualrouter.VirtualRouterStruct;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.network.service.virtualrouter.vyos.VyosLbBackend;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class SlbVyosBackend extends VyosLbBackend {
    private static CLogger logger = Utils.getLogger(SlbVyosBackend.class);

    @Autowired
    DatabaseFacade dbf;

    /**
     * Set once by initJoinPoints and shared by every acquireVirtualRouterVm call.
     */
    private static JoinPoint.StaticPart acquireVirtualRouterVmJoinPoint;

    static {
        initJoinPoints();
    }

    // Runs the method body through the AsyncSafe around advice
    @Override
    protected void acquireVirtualRouterVm(VirtualRouterStruct vr, ReturnValueCompletion<VirtualRouterVmInventory> completion) {
        JoinPoint point = Factory.makeJP(acquireVirtualRouterVmJoinPoint, this, this, vr, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[4];
        state[0] = this;
        state[1] = vr;
        state[2] = completion;
        state[3] = point;
        // The method returns nothing itself; the result or the failure reaches the caller only
        // through completion, from the body that the closure calls.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new AcquireVirtualRouterVmClosure(state), point);
    }

    /**
     * Looks up the load balancer by the struct's load balancer UUID, then its group, and succeeds
     * with the group's first VM. A null or empty VM list fails with an operr error instead. Called
     * with the backend passed in explicitly, because the method is static.
     */
    static final void acquireVirtualRouterVmBody(SlbVyosBackend backend, VirtualRouterStruct vr,
            ReturnValueCompletion<VirtualRouterVmInventory> completion, JoinPoint point) {
        SlbLoadBalancerVO slb = backend.dbf.findByUuid(vr.getLoadBalancerUuid(), SlbLoadBalancerVO.class);
        SlbGroupInventory slbGroup = SlbGroupInventory.valueOf(backend.dbf.findByUuid(slb.getSlbGroupUuid(), SlbGroupVO.class));
        if (slbGroup.getSlbVms() != null && !slbGroup.getSlbVms().isEmpty()) {
            // Only the first VM is used even when the group holds several, and the cast requires
            // that entry to be a VirtualRouterVmInventory.
            completion.success((VirtualRouterVmInventory) slbGroup.getSlbVms().get(0));
        } else {
            completion.fail(Platform.operr("can not find slb vm instance"));
        }
    }

    @Override
    public String getNetworkServiceProviderType() {
        return "SLB";
    }

    @Override
    protected List<VirtualRouterVmVO> getAllVirtualRouters(String lbUuid) {
        // The group's VMs go into a new list, so a caller that changes the result does not change
        // the group's list.
        List<VirtualRouterVmVO> slbVms = new ArrayList<>();
        SlbLoadBalancerVO slb = dbf.findByUuid(lbUuid, SlbLoadBalancerVO.class);
        SlbGroupVO slbGroup = dbf.findByUuid(slb.getSlbGroupUuid(), SlbGroupVO.class);
        slbVms.addAll(slbGroup.getSlbVms());
        return slbVms;
    }

    /**
     * Non-SLB load balancers and deleted groups yield an empty list. A group with no backend
     * networks yields only the front-end network. Otherwise the backend networks are returned, and
     * the front-end network is added as well unless the first backend network is Private.
     */
    @Override
    protected List<String> getAttachableL3UuidsForVirtualRouter(VirtualRouterVmInventory vr, LoadBalancerInventory lb) {
        List<String> ret = new ArrayList<String>();
        if (!lb.getType().equals(LoadBalancerType.SLB.toString())) {
            logger.debug("getAttachableL3UuidsForVirtualRouter failed because slb type is not SLB");
            return ret;
        }

        SlbLoadBalancerVO slb = dbf.findByUuid(lb.getUuid(), SlbLoadBalancerVO.class);
        SlbGroupVO slbGroupVO = dbf.findByUuid(slb.getSlbGroupUuid(), SlbGroupVO.class);
        if (slbGroupVO == null) {
            logger.debug("getAttachableL3UuidsForVirtualRouter failed because slb group deleted");
            return ret;
        }

        List<String> backendL3Uuids = SlbGroupOperator.getBackendL3Uuids(slbGroupVO);
        String frontL3Uuid = SlbGroupOperator.getFrontEndL3Uuid(slbGroupVO);

        if (backendL3Uuids.isEmpty()) {
            ret.add(frontL3Uuid);
            return ret;
        }

        // Only the first backend network's category decides the branch. For example, backends
        // [A(Private), B] give [A, B], while non-Private A with front end F gives [A, B, F].
        L3NetworkVO l3 = dbf.findByUuid(backendL3Uuids.get(0), L3NetworkVO.class);
        if (l3.getCategory() == L3NetworkCategory.Private) {
            ret.addAll(backendL3Uuids);
            return ret;
        } else {
            ret.addAll(backendL3Uuids);
            // Keeps the front-end network from appearing twice when it is also a backend network.
            if (!ret.contains(frontL3Uuid)) {
                ret.add(frontL3Uuid);
            }
            return ret;
        }
    }

    @Override
    protected String getLoadLancerServiceProvider(List<String> l3Uuid) {
        // The same provider name is returned whatever networks are passed.
        return "vrouter";
    }

    private static void initJoinPoints() {
        // The signature strings describe acquireVirtualRouterVm's declaring type, parameter types
        // and names, and must change whenever that method does.
        Factory factory = new Factory("SlbVyosBackend.java", SlbVyosBackend.class);
        acquireVirtualRouterVmJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "acquireVirtualRouterVm", "org.fenlario.network.service.slb.SlbVyosBackend",
                "org.fenlario.network.service.virtualrouter.VirtualRouterStruct:org.fenlario.header.core.ReturnValueCompletion",
                "struct:completion", "", "void"), 34);
    }
}
