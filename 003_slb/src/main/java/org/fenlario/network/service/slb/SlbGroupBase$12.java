/*
 * Chain task that creates a public VIP for a load-balancer group. run applies thread-context
 * advice and then passes through AsyncBackupAspect and LogSafeAspect around advice, via closures 3
 * and 1. It ends in run_aroundBody0, which calls the group's doCreateSlbVip with a
 * SlbGroupBase$12$1 completion. That completion replies to the message and advances the chain. The
 * task name is fixed, and its sync signature is taken from the group.
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class SlbGroupBase$12
  extends ChainTask
{
  /**
   * Owning group; it supplies the sync signature, doCreateSlbVip and, through the completion, the
   * bus.
   */
  final SlbGroupBase slbGroup;
  private final SlbCreatePublicVipMsg msg;
  private final SlbCreatePublicVipReply reply;
  
  SlbGroupBase$12(SlbGroupBase slbGroup, AsyncBackup backup, AsyncBackup[] backups, SlbCreatePublicVipMsg msg, SlbCreatePublicVipReply reply)
  {
    super(backup, backups);
    this.slbGroup = slbGroup;
    this.msg = msg;
    this.reply = reply;
    try
    {
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    finally
    {
      // PassMaskWordsAspect advice sits in the finally block, so it runs even if the
      // thread-context advice throws.
      PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
    }
  }
  
  public String getSyncSignature()
  {
    // Taken from the owning group, so every task this class builds for the same group reports the
    // same signature.
    return this.slbGroup.getThreadSyncSignature();
  }
  
  public void run(SyncTaskChain chain)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = chain;
    // the body runs through the AsyncBackup and LogSafe advice
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SlbGroupBase$12$AjcClosure3(args));
  }
  
  public String getName()
  {
    return "create-slb-public-vip";
  }
  
  static final void run_aroundBody0(SlbGroupBase$12 instance, SyncTaskChain chain)
  {
    // The chain is passed both as the completion's backup argument and as the chain it advances;
    // the backups array is empty.
    instance.slbGroup.doCreateSlbVip(instance.msg, instance.reply, new SlbGroupBase$12$1(instance, chain, new AsyncBackup[0], instance.msg, instance.reply, chain));
  }
  
  static final void run_aroundBody2(SlbGroupBase$12 instance, SyncTaskChain chain)
  {
    // Adds the LogSafeAspect layer; closure 1 then leads to run_aroundBody0, which does the actual
    // work.
    LogSafeAspect aspect = LogSafeAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = instance;
    args[1] = chain;
    aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(instance, new SlbGroupBase$12$AjcClosure1(args));
  }
}
