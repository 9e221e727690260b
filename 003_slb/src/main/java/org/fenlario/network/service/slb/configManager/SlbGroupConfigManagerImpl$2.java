/*
 * Turns a JSON task payload into a list of SlbVmLoadBalancerStruct and, one struct at a time,
 * hands each struct's listeners to the outer manager's vyosLbBackend.destroyLoadBalancer for the
 * given VM. First it finds the VM's guest NIC on its public L3 network, and that NIC's MAC is
 * stamped on every listener. A While loop drives the structs, and each item reports back through
 * its WhileCompletion. The final done handler turns the collected errors into a single success or
 * fail on the caller's completion. Both run and the per-struct body pass through AsyncSafeAspect
 * around advice, and they rely on the static join point parts being filled first.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;
import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;
import org.fenlario.utils.gson.JSONObjectUtil;

class SlbGroupConfigManagerImpl$2 implements SlbGroupConfigTask {
    /**
     * Enclosing manager, reached as outer.outer from the static bodies to get vyosLbBackend.
     */
    final SlbGroupConfigManagerImpl outer;
    /**
     * Static join point parts for run and lambda$1, filled once by ajc$preClinit; the makeJP calls
     * read them, so they must be set before any task runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    
    static {
        ajc$preClinit();
    }
    
    SlbGroupConfigManagerImpl$2(final SlbGroupConfigManagerImpl $outer) {
        this.outer = $outer;
    }
    
    // the actual work is done in run_aroundBody0, wrapped by AsyncSafeAspect
    @Override
    public void run(final SlbVmInstanceInventory slbVm, final String taskData, final boolean statusCheck, final Completion completion) {
        // statusCheck is boxed with Conversions.booleanObject because the join point argument
        // array holds only Objects.
        final JoinPoint tjp_0 = Factory.makeJP(SlbGroupConfigManagerImpl$2.ajc$tjp_0, this, this, new Object[] { slbVm, taskData, Conversions.booleanObject(statusCheck), completion });
        final SlbGroupConfigManagerImpl$2 outer = this;
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SlbGroupConfigManagerImpl$2$AjcClosure1(new Object[] { outer, slbVm, taskData, Conversions.booleanObject(statusCheck), completion, tjp_0 }), tjp_0);
    }

    static final void run_aroundBody0(final SlbGroupConfigManagerImpl$2 outer, final SlbVmInstanceInventory slbVm, final String taskData, final boolean statusCheck, final Completion completion, final JoinPoint joinPoint) {
        // Picks the first guest NIC whose L3 network uuid equals the VM's public network uuid, or
        // null if none matches. Example: NICs on networks A and B with public network B give the
        // NIC on B.
        final VmNicInventory pubNic = slbVm.getGuestNics().stream().filter(nic -> nic.getL3NetworkUuid().equals(slbVm.getPublicNetworkUuid())).findFirst().orElse(null);
        // The TypeToken keeps the generic element type, so each JSON array entry is built as an
        // SlbVmLoadBalancerStruct and not as a plain map.
        final List<SlbVmLoadBalancerStruct> structs = JSONObjectUtil.toList(taskData, new TypeToken<List<SlbVmLoadBalancerStruct>>() {}.getType());
        // Each item must end by calling done on its WhileCompletion, or addError and then allDone,
        // so that the loop can reach its done handler.
        new While<>(structs).each((struct, wcomp) -> {
            // each struct is handled by lambda$1_aroundBody2, wrapped by AsyncSafeAspect
            final JoinPoint lambdaJoinPoint = Factory.makeJP(SlbGroupConfigManagerImpl$2.ajc$tjp_1, outer, outer, new Object[] { pubNic, slbVm, struct, wcomp });
            // The slot order outer, pubNic, slbVm, struct, wcomp, join point must match the casts
            // at state[0] to state[5] in AjcClosure3.
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SlbGroupConfigManagerImpl$2$AjcClosure3(new Object[] { outer, pubNic, slbVm, struct, wcomp, lambdaJoinPoint }), lambdaJoinPoint);
        }).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(final ErrorCodeList errorCodeList) {
                // When any error was recorded, only the first cause goes to completion.fail. The
                // return keeps success from being called as well.
                if (!errorCodeList.getCauses().isEmpty()) {
                    completion.fail(errorCodeList.getCauses().get(0));
                    return;
                }
                completion.success();
            }
        });
    }

    /**
     * Before the backend call, changes each listener in place: it sets the public NIC MAC, the
     * full-log flag (worked out from the listener and the VM) and the stats-log flag (worked out
     * from the listener alone).
     */
    static final void lambda$1_aroundBody2(final SlbGroupConfigManagerImpl$2 outer, final VmNicInventory pubNic, final SlbVmInstanceInventory slbVm, final SlbVmLoadBalancerStruct struct, final WhileCompletion wcomp, final JoinPoint joinPoint) {
        for (final VirtualRouterLoadBalancerBackend.LbTO to : struct.getListeners()) {
            to.setPublicNic(pubNic.getMac());
            to.setEnableFullLog(outer.outer.vyosLbBackend.enableFullLog(to, slbVm));
            to.setEnableStatsLog(outer.outer.vyosLbBackend.enableStatsLog(to));
        }
        // All of this struct's listeners go to the backend in one call. Its callback settles the
        // item's WhileCompletion.
        outer.outer.vyosLbBackend.destroyLoadBalancer(slbVm, struct.getListeners(), new Completion(wcomp) {
            @Override
            public void success() {
                wcomp.done();
            }
            
            @Override
            public void fail(final ErrorCode errorCode) {
                // The error is recorded before allDone so the done handler finds it in getCauses
                // and fails the caller's completion.
                wcomp.addError(errorCode);
                wcomp.allDone();
            }
        });
    }
    
    /**
     * Builds a Factory tied to this class and fills both static parts from method signatures. The
     * parameter type strings list the parameters in the same order as the argument arrays built in
     * run and in the lambda.
     */
    private static void ajc$preClinit() {
        final Factory factory = new Factory("SlbGroupConfigManagerImpl.java", SlbGroupConfigManagerImpl$2.class);
        SlbGroupConfigManagerImpl$2.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "org.fenlario.network.service.slb.configManager.SlbGroupConfigManagerImpl$2", "org.fenlario.network.service.slb.SlbVmInstanceInventory:java.lang.String:boolean:org.fenlario.header.core.Completion", "slbVm:taskData:statusCheck:completion", "", "void"), 110);
        SlbGroupConfigManagerImpl$2.ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$1", "org.fenlario.network.service.slb.configManager.SlbGroupConfigManagerImpl$2", "org.fenlario.header.vm.VmNicInventory:org.fenlario.network.service.slb.SlbVmInstanceInventory:org.fenlario.network.service.slb.configManager.SlbVmLoadBalancerStruct:org.fenlario.header.core.WhileCompletion", "arg0:arg1:struct:wcomp", "", "void"), 118);
    }
}
