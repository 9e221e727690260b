/*
 * Cascades deletions from L3 networks and accounts to the SLB groups tied to them. The cascade
 * framework calls asyncCascade, which routes by action code: check and cleanup succeed at once.
 * Delete and force delete resolve the affected groups through slbGroupFromAction and send one
 * deletion message per group over the cloud bus, collecting failures in a shared ErrorCodeList.
 * Each async entry point builds a join point from a static part prepared in the class initializer,
 * then runs its body through the async-safe aspect via a closure holding its arguments.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.identity.AccountInventory;
import org.fenlario.header.identity.AccountVO;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.identity.ResourceHelper;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class SlbGroupCascadeExtension extends AbstractAsyncCascadeExtension {
    /**
     * Package-visible because the reply callback class logs through it.
     */
    static final CLogger logger = Utils.getLogger(SlbGroupCascadeExtension.class);
    private static final String NAME = SlbGroupVO.class.getSimpleName();

    @Autowired
    DatabaseFacade dbf;
    @Autowired
    private CloudBus bus;

    /**
     * Static join point parts, one per async entry point; initJoinPoints must fill them before any
     * entry point runs, which the static block below ensures.
     */
    private static JoinPoint.StaticPart asyncCascadeJoinPoint;
    private static JoinPoint.StaticPart handleDeletionCleanupJoinPoint;
    private static JoinPoint.StaticPart handleDeletionJoinPoint;
    private static JoinPoint.StaticPart handleDeletionCheckJoinPoint;
    private static JoinPoint.StaticPart deleteSlbGroupJoinPoint;
    static {
        initJoinPoints();
    }

    @Override
    public List<String> getEdgeNames() {
        // L3 networks and accounts are declared as parents, matching the issuers that
        // slbGroupFromAction resolves.
        List<String> ret = new ArrayList<String>();
        ret.add(L3NetworkVO.class.getSimpleName());
        ret.add(AccountVO.class.getSimpleName());
        return ret;
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // Only deletion codes propagate to children; returning null for anything else stops the
        // cascade at SLB groups. When groups are found, the copy names SLB groups as the parent
        // issuer with the groups as context. When none are found and slbGroupFromAction returns
        // null, the action passes through unchanged, e.g. an account deletion for an account
        // owning no groups.
        if (CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            List<SlbGroupInventory> ctx = slbGroupFromAction(action);
            return ctx != null ? action.copy().setParentIssuer(NAME).setParentIssuerContext(ctx) : action;
        } else {
            return null;
        }
    }

    // each of these entry points runs its body through AsyncSafeAspect via a join point and a closure
    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // The join point records this extension and both arguments; the closure holds the same
        // values plus the join point, in the order its run method unpacks them.
        JoinPoint point = Factory.makeJP(asyncCascadeJoinPoint, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SlbGroupCascadeExtension$AjcClosure1(new Object[]{this, action, completion, point}), point);
    }

    private void handleDeletionCleanup(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(handleDeletionCleanupJoinPoint, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SlbGroupCascadeExtension$AjcClosure3(new Object[]{this, action, completion, point}), point);
    }

    private void handleDeletion(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(handleDeletionJoinPoint, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SlbGroupCascadeExtension$AjcClosure5(new Object[]{this, action, completion, point}), point);
    }

    private void handleDeletionCheck(CascadeAction action, Completion completion) {
        JoinPoint point = Factory.makeJP(handleDeletionCheckJoinPoint, this, this, action, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SlbGroupCascadeExtension$AjcClosure7(new Object[]{this, action, completion, point}), point);
    }

    private List<SlbGroupInventory> slbGroupFromAction(CascadeAction action) {
        // Resolves groups from the action's parent issuer. An SLB group issuer's context is reused
        // as is, an account issuer's groups come from an ownership lookup, and an L3 network
        // issuer's come from the front-end reference query. Returns null for any other issuer or
        // when a lookup finds nothing; an SLB group issuer with an empty context yields an empty
        // list, not null.
        List<SlbGroupInventory> ret = null;
        if (NAME.equals(action.getParentIssuer())) {
            ret = (List<SlbGroupInventory>) action.getParentIssuerContext();
        } else if (AccountVO.class.getSimpleName().equals(action.getParentIssuer())) {
            List<String> auuids = CollectionUtils.transform((List<AccountInventory>) action.getParentIssuerContext(), AccountInventory::getUuid);
            List<SlbGroupVO> vos = ResourceHelper.findOwnResources(SlbGroupVO.class, auuids);
            if (!vos.isEmpty()) {
                ret = SlbGroupInventory.valueOf(vos);
            }
        } else if (L3NetworkVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // The query runs through the read-only transactional callable rather than inline.
            List<SlbGroupVO> vos = new SlbGroupCascadeExtension$3(this, action).call();
            if (!vos.isEmpty()) {
                ret = SlbGroupInventory.valueOf(vos);
            }
        }

        return ret;
    }

    private void deleteSlbGroup(CascadeAction action, ErrorCodeList errList, SlbGroupInventory slbGroup, WhileCompletion compl) {
        JoinPoint point = Factory.makeJP(deleteSlbGroupJoinPoint, this, this, new Object[]{action, errList, slbGroup, compl});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SlbGroupCascadeExtension$AjcClosure9(new Object[]{this, action, errList, slbGroup, compl, point}), point);
    }

    static final void asyncCascade_aroundBody0(SlbGroupCascadeExtension self, CascadeAction action, Completion completion, JoinPoint point) {
        // Delete and force delete share one path; the force flag is read again per group when the
        // message is built. Unknown codes succeed so the cascade continues.
        if (action.isActionCode("deletion.check")) {
            self.handleDeletionCheck(action, completion);
        } else if (action.isActionCode("deletion.delete", "deletion.forceDelete")) {
            self.handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {
            self.handleDeletionCleanup(action, completion);
        } else {
            completion.success();
        }
    }

    static final void handleDeletionCleanup_aroundBody2(SlbGroupCascadeExtension self, CascadeAction action, Completion completion, JoinPoint point) {
        completion.success();
    }

    static final void handleDeletion_aroundBody4(SlbGroupCascadeExtension self, CascadeAction action, Completion completion, JoinPoint point) {
        List<SlbGroupInventory> groups = self.slbGroupFromAction(action);
        // Covers both the null from an unknown issuer or empty lookup and an empty SLB-group
        // context, so the caller succeeds with no messages sent.
        if (groups == null || groups.isEmpty()) {
            completion.success();
            return;
        }

        // One list is shared by every group's reply callback and read by the batch-finished
        // callback, which fails the caller with the first error if any group failed.
        ErrorCodeList errList = new ErrorCodeList();
        // While walks the groups, calling deleteSlbGroup for each with 5 passed to step; the
        // caller's completion doubles as the backup parent of the final callback.
        new While<>(groups).step((slbGroup, compl) -> self.deleteSlbGroup(action, errList, slbGroup, compl), 5)
                .run(new SlbGroupCascadeExtension$2(completion, new AsyncBackup[0], errList, completion));
    }

    static final void handleDeletionCheck_aroundBody6(SlbGroupCascadeExtension self, CascadeAction action, Completion completion, JoinPoint point) {
        completion.success();
    }

    static final void deleteSlbGroup_aroundBody8(SlbGroupCascadeExtension self, CascadeAction action, ErrorCodeList errList,
            SlbGroupInventory slbGroup, WhileCompletion compl, JoinPoint point) {
        SlbGroupDeletionMsg msg = new SlbGroupDeletionMsg();
        msg.setUuid(slbGroup.getUuid());
        // Force is set only for deletion.forceDelete; plain deletion.delete sends false.
        msg.setForceDelete(action.isActionCode("deletion.forceDelete"));
        // Sets the message's target service from the SLB service id and the group uuid before
        // sending.
        self.bus.makeTargetServiceIdByResourceUuid(msg, "SLB", slbGroup.getUuid());
        // The loop completion is both the callback's backup parent and what it marks done after
        // recording any error.
        self.bus.send(msg, new SlbGroupCascadeExtension$1(compl, new AsyncBackup[0], errList, slbGroup, compl));
    }

    /**
     * Builds the static join point parts once, each with the method's name, declaring type,
     * parameter types and names, and void return.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SlbGroupCascadeExtension.java", SlbGroupCascadeExtension.class);
        asyncCascadeJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "asyncCascade", "org.fenlario.network.service.slb.SlbGroupCascadeExtension",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 69);
        handleDeletionCleanupJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("2", "handleDeletionCleanup", "org.fenlario.network.service.slb.SlbGroupCascadeExtension",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 81);
        handleDeletionJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("2", "handleDeletion", "org.fenlario.network.service.slb.SlbGroupCascadeExtension",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 85);
        handleDeletionCheckJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("2", "handleDeletionCheck", "org.fenlario.network.service.slb.SlbGroupCascadeExtension",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 122);
        deleteSlbGroupJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.network.service.slb.SlbGroupCascadeExtension",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.network.service.slb.SlbGroupInventory:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:slbGroup:compl", "", "void"), 94);
    }

}
