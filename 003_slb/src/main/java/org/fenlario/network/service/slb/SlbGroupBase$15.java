/*
 * Completion that answers a VM-destroy message for a load-balancer group. It replies on success
 * and replies with the error set on failure; unlike the create-VIP completions it advances no task
 * chain. Each callback runs thread-context before advice and then AsyncBackupAspect around advice.
 * Through closures 3 and 1 (success) or 7 and 5 (fail), this reaches CompletionSingleCallAspect
 * advice and finally the plain body. The completion travels at index 0 of each closure's array and
 * the error code at index 1.
 */
package org.fenlario.network.service.slb;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class SlbGroupBase$15
  extends Completion
{
  final SlbGroupBase slbGroup;
  private final SlbVmInstanceOnDestroyMsg msg;
  private final SlbVmInstanceOnDestroyReply reply;
  
  SlbGroupBase$15(SlbGroupBase slbGroup, AsyncBackup backup, AsyncBackup[] backups, SlbVmInstanceOnDestroyMsg msg, SlbVmInstanceOnDestroyReply reply)
  {
    super(backup, backups);
    this.slbGroup = slbGroup;
    this.msg = msg;
    this.reply = reply;
    // Thread-context advice is the last constructor step, after all fields are set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    // the body runs through the AsyncBackup and CompletionSingleCall advice
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new SlbGroupBase$15$AjcClosure3(args));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = errorCode;
    // Closure 7 leads to fail_aroundBody6 and then, through closure 5, to fail_aroundBody4.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new SlbGroupBase$15$AjcClosure7(args));
  }
  
  static final void success_aroundBody0(SlbGroupBase$15 instance)
  {
    instance.slbGroup.bus.reply(instance.msg, instance.reply);
  }
  
  static final void success_aroundBody2(SlbGroupBase$15 instance)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = instance;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(instance, new SlbGroupBase$15$AjcClosure1(args));
  }
  
  static final void fail_aroundBody4(SlbGroupBase$15 instance, ErrorCode errorCode)
  {
    // The error goes on the reply before it is sent, so the sender receives a failed reply instead
    // of no answer.
    instance.reply.setError(errorCode);
    instance.slbGroup.bus.reply(instance.msg, instance.reply);
  }
  
  static final void fail_aroundBody6(SlbGroupBase$15 instance, ErrorCode errorCode)
  {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = instance;
    args[1] = errorCode;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(instance, new SlbGroupBase$15$AjcClosure5(args));
  }
}
