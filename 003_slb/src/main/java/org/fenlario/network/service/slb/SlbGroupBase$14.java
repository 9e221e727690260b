/*
 * Final step of the VIP-creation loop: done runs AsyncBackupAspect around advice, which reaches
 * done_aroundBody0 through closure 1. That body decides the outcome by its errs list. Any recorded
 * error fails the outer completion. Otherwise it builds one VipNetworkServicesRefVO per created
 * VIP, linking that VIP to this group under service type SLB. It saves the links in one batch and
 * then succeeds the completion.
 */
package org.fenlario.network.service.slb;

import java.util.ArrayList;
import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.network.service.vip.VipInventory;
import org.fenlario.network.service.vip.VipNetworkServicesRefVO;

class SlbGroupBase$14
  extends WhileDoneCompletion
{
  final SlbGroupBase slbGroup;
  private final List errs;
  /**
   * Outer completion; it receives exactly one fail or success call from done_aroundBody0.
   */
  private final Completion completion;
  private final List vips;
  
  SlbGroupBase$14(SlbGroupBase slbGroup, AsyncBackup backup, AsyncBackup[] backups, List errs, Completion completion, List vips)
  {
    super(backup, backups);
    this.slbGroup = slbGroup;
    this.errs = errs;
    this.completion = completion;
    this.vips = vips;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void done(ErrorCodeList errorCodeList)
  {
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = errorCodeList;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new SlbGroupBase$14$AjcClosure1(args));
  }
  
  static final void done_aroundBody0(SlbGroupBase$14 instance, ErrorCodeList errorCodeList)
  {
    // Only the first error is reported; for example, with two errors recorded the completion fails
    // with errs.get(0) and no refs are saved.
    if (!instance.errs.isEmpty())
    {
      instance.completion.fail((ErrorCode)instance.errs.get(0));
      return;
    }
    List<VipNetworkServicesRefVO> refs = new ArrayList();
    for (VipInventory vip : (List<VipInventory>)instance.vips)
    {
      VipNetworkServicesRefVO vipRef = new VipNetworkServicesRefVO();
      // Each ref uses the group's own uuid as its uuid and the VIP's uuid as vipUuid; for example,
      // two VIPs give two refs that share the group uuid.
      vipRef.setUuid(instance.slbGroup.self.getUuid());
      vipRef.setServiceType("SLB");
      vipRef.setVipUuid(vip.getUuid());
      refs.add(vipRef);
    }
    // With no VIPs the save is skipped, but the completion still succeeds.
    if (!refs.isEmpty()) {
      instance.slbGroup.dbf.persistCollection(refs);
    }
    instance.completion.success();
  }
}
