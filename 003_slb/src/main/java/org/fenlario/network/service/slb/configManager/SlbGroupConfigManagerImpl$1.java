/*
 * Task that applies load-balancer configuration to one SLB VM. run parses taskData as a JSON list
 * of SlbVmLoadBalancerStruct and walks the list with a While loop, pushing each struct's
 * certificates and listeners through the outer class's vyosLbBackend. Both run and the per-item
 * step runStruct send their work through AsyncSafeAspect's around advice, in closures
 * $1$AjcClosure1 and $1$AjcClosure3 that call run_aroundBody0 and runStruct_aroundBody2. Each
 * struct's backend call gets a $1$2 callback built around the loop's WhileCompletion, and the
 * loop's end goes to the caller's Completion through $1$3.
 */
package org.fenlario.network.service.slb.configManager;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.network.service.slb.SlbVmInstanceInventory;
import org.fenlario.network.service.virtualrouter.lb.VirtualRouterLoadBalancerBackend;
import org.fenlario.utils.gson.JSONObjectUtil;

class SlbGroupConfigManagerImpl$1 implements SlbGroupConfigTask {
    /**
     * Static join-point descriptions for run and the per-struct step, filled once by ajc$preClinit
     * from the static initializer; every call builds its JoinPoint from one of them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    final SlbGroupConfigManagerImpl outer;

    private static void ajc$preClinit() {
        Factory factory = new Factory("SlbGroupConfigManagerImpl.java", SlbGroupConfigManagerImpl$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "org.fenlario.network.service.slb.configManager.SlbGroupConfigManagerImpl$1", "org.fenlario.network.service.slb.SlbVmInstanceInventory:java.lang.String:boolean:org.fenlario.header.core.Completion", "slbVm:taskData:statusCheck:completion", "", "void"), 66);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$1", "org.fenlario.network.service.slb.configManager.SlbGroupConfigManagerImpl$1", "org.fenlario.header.vm.VmNicInventory:org.fenlario.network.service.slb.SlbVmInstanceInventory:boolean:org.fenlario.network.service.slb.configManager.SlbVmLoadBalancerStruct:org.fenlario.header.core.WhileCompletion", "arg0:arg1:arg2:struct:wcomp", "", "void"), 74);
    }

    static {
        ajc$preClinit();
    }

    SlbGroupConfigManagerImpl$1(SlbGroupConfigManagerImpl outer) {
        this.outer = outer;
    }

    @Override
    public void run(SlbVmInstanceInventory slbVm, String taskData, boolean statusCheck, Completion completion) {
        // The join point records this object and all four arguments with statusCheck boxed, and
        // the closure carries the same values followed by the join point.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{slbVm, taskData, Conversions.booleanObject(statusCheck), completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SlbGroupConfigManagerImpl$1$AjcClosure1(new Object[]{this, slbVm, taskData, Conversions.booleanObject(statusCheck), completion, joinPoint}), joinPoint);
    }

    private void runStruct(VmNicInventory pub, SlbVmInstanceInventory slbVm, boolean statusCheck, SlbVmLoadBalancerStruct struct, WhileCompletion wcomp) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{pub, slbVm, Conversions.booleanObject(statusCheck), struct, wcomp});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SlbGroupConfigManagerImpl$1$AjcClosure3(new Object[]{this, pub, slbVm, Conversions.booleanObject(statusCheck), struct, wcomp, joinPoint}), joinPoint);
    }

    static final void run_aroundBody0(SlbGroupConfigManagerImpl$1 ajc$this, SlbVmInstanceInventory slbVm, String taskData, boolean statusCheck, Completion completion, JoinPoint joinPoint) {
        // Picks the first guest NIC whose L3 network UUID equals the VM's public network UUID; if
        // no NIC matches, pub is null.
        VmNicInventory pub = slbVm.getGuestNics().stream().filter(nic -> nic.getL3NetworkUuid().equals(slbVm.getPublicNetworkUuid())).findFirst().orElse(null);
        // Deserializes taskData into the struct list, using the element type taken from the $1$1
        // type token.
        List<SlbVmLoadBalancerStruct> structs = JSONObjectUtil.toList(taskData, new SlbGroupConfigManagerImpl$1$1(ajc$this).getType());
        // Each struct goes to runStruct with its own WhileCompletion; when the loop finishes, $1$3
        // receives the collected errors, and completion is passed to it both in the backup
        // position and as the target to report to.
        new While(structs).each((item, wcomp) -> ajc$this.runStruct(pub, slbVm, statusCheck, (SlbVmLoadBalancerStruct) item, wcomp)).run(new SlbGroupConfigManagerImpl$1$3(ajc$this, completion, new AsyncBackup[0], completion));
    }

    // Binds every listener to the public NIC before pushing certs and listeners to the backend
    static final void runStruct_aroundBody2(SlbGroupConfigManagerImpl$1 ajc$this, VmNicInventory pub, SlbVmInstanceInventory slbVm, boolean statusCheck, SlbVmLoadBalancerStruct struct, WhileCompletion wcomp, JoinPoint joinPoint) {
        for (VirtualRouterLoadBalancerBackend.LbTO to : struct.getListeners()) {
            // Every listener in this struct gets the same public MAC; the LbTO objects are changed
            // in place and are the ones sent to the backend below.
            to.setPublicNic(pub.getMac());
            // Both log flags are asked of the backend one listener at a time; the full-log answer
            // also takes the VM into account.
            to.setEnableFullLog(ajc$this.outer.vyosLbBackend.enableFullLog(to, slbVm));
            to.setEnableStatsLog(ajc$this.outer.vyosLbBackend.enableStatsLog(to));
        }
        // Certificates and the updated listeners go to the backend in a single call, statusCheck
        // passes through unchanged, and the $1$2 callback receives wcomp both as backup and as its
        // last argument.
        ajc$this.outer.vyosLbBackend.refreshCertsAndListeners(slbVm, struct.getCerts(), struct.getListeners(), statusCheck, new SlbGroupConfigManagerImpl$1$2(ajc$this, wcomp, new AsyncBackup[0], wcomp));
    }
}
