/*
 * Message-bus callback that handles one VIP-creation reply inside a while-style loop. run applies
 * thread-context advice and then AsyncBackupAspect around advice, which reaches run_aroundBody0
 * through closure 1. A failed reply records its error and ends the whole loop with allDone(). A
 * successful reply adds the created VIP to the result list and marks only this iteration done.
 */
package org.fenlario.network.service.slb;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.service.vip.CreateVipReply;

class SlbGroupBase$13
  extends CloudBusCallBack
{
  final SlbGroupBase slbGroup;
  /**
   * Collects error codes from failed replies; the loop's final step reads this list.
   */
  private final List errs;
  private final WhileCompletion wcompl;
  /**
   * Collects the VipInventory of each successful creation.
   */
  private final List vips;
  
  SlbGroupBase$13(SlbGroupBase slbGroup, AsyncBackup backup, AsyncBackup[] backups, List errs, WhileCompletion wcompl, List vips)
  {
    super(backup, backups);
    this.slbGroup = slbGroup;
    this.errs = errs;
    this.wcompl = wcompl;
    this.vips = vips;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void run(MessageReply reply)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = reply;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new SlbGroupBase$13$AjcClosure1(args));
  }
  
  static final void run_aroundBody0(SlbGroupBase$13 instance, MessageReply reply)
  {
    // A failed reply adds its error to errs and calls allDone() rather than done(); no VIP is
    // added for it.
    if (!reply.isSuccess())
    {
      instance.errs.add(reply.getError());
      instance.wcompl.allDone();
      return;
    }
    // Reached only for successful replies; the castReply() result is cast to CreateVipReply, so a
    // reply of another type here would throw ClassCastException.
    CreateVipReply r = (CreateVipReply)reply.castReply();
    instance.vips.add(r.getVip());
    instance.wcompl.done();
  }
}
